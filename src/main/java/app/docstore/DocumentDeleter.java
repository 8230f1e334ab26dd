/*
 * Contract for deleting a document by its id string, with a boolean result.
 */
package app.docstore;

public interface DocumentDeleter {

  boolean delete(String id);

}
