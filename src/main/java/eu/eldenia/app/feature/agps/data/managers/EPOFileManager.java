/*
 * Contract for locating, saving and replacing the stored EPO file; refreshEPOFile reports its
 * outcome as a boolean instead of throwing.
 */
package eu.eldenia.app.feature.agps.data.managers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface EPOFileManager {
  File getEPOFile();

  File saveEPOFile(InputStream inputStream) throws IOException;

  boolean refreshEPOFile(File originalFile, InputStream newInputStream);
}
