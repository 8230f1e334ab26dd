package app.docstore;

import java.util.Map;

public interface DocumentUpdater {

  /**
   * The Map is raw, and the boolean result reports the outcome of the update.
   */
  boolean updateDocument(String s,Map c);

}
