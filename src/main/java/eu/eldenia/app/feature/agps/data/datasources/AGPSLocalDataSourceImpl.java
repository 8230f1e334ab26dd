/*
 * Passes EPO file reads and saves on to an EPOFileManager, and turns any save failure into one
 * shared AGPSException instance.
 */
package eu.eldenia.app.feature.agps.data.datasources;

import eu.eldenia.app.feature.agps.data.error.AGPSException;
import eu.eldenia.app.feature.agps.data.managers.EPOFileManager;

import java.io.File;
import java.io.InputStream;

public final class AGPSLocalDataSourceImpl implements AGPSLocalDataSource {
  private final EPOFileManager epoFileManager;

  @Override
  public File getEpoFile() {
    return epoFileManager.getEPOFile();
  }

  @Override
  public File saveEpoFile(InputStream inputStream) throws AGPSException.FailedToSaveEPOFile {
    try {
      return epoFileManager.saveEPOFile(inputStream);
    } catch (Exception e) {
      throw AGPSException.FailedToSaveEPOFile.INSTANCE;
    }
  }

  public AGPSLocalDataSourceImpl(EPOFileManager epoFileManager) {
    super();
    this.epoFileManager = epoFileManager;
  }
}
