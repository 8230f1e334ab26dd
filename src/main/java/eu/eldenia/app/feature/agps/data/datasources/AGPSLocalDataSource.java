/*
 * Contract for reading the stored EPO file and saving a new one from a stream, with save failures
 * reported as an AGPSException.
 */
package eu.eldenia.app.feature.agps.data.datasources;

import eu.eldenia.app.feature.agps.data.error.AGPSException;

import java.io.File;
import java.io.InputStream;

public interface AGPSLocalDataSource {
  File getEpoFile();

  File saveEpoFile(InputStream stream) throws AGPSException.FailedToSaveEPOFile;
}
