package app.docstore;

import com.couchbase.lite.Document;

import java.util.Map;

/**
 * Builds a Couchbase Lite Document with the given id from a map of values.
 */
public interface DocumentCreator {

  /**
   * Puts the values, keyed by property name, into the document with this id.
   */
  Document createDocument(String id,Map<String, Object> values);

}
