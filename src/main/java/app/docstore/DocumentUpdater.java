package app.docstore;

import java.util.Map;

public interface DocumentUpdater {

  /**
   * The map holds the properties by name; the boolean result reports the outcome of the update.
   */
  boolean updateDocument(String id,Map<String, Object> properties);

}
