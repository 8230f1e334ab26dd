package app.docstore;

import com.couchbase.lite.Document;

import java.util.Map;

/**
 * Builds a Couchbase Lite Document of the given type from a map of values.
 */
public interface DocumentCreator {

  /**
   * The values Map is raw, so the compiler checks neither key nor value types.
   */
  Document createDocument(String type,Map values);

}
