package com.rallevia.packagemanager;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the map engine's package manager of the engine maker's package source (outside
 * code: its server can't be had here). It checks that the data folder can be used, as the engine
 * does on start, and names its source for the package list (see PackageManager).
 */
public class CartoPackageManager extends PackageManager {
  private final String source;
  private final String dataFolder;

  public CartoPackageManager(String source, String dataFolder) throws IOException {
    File folder = new File(dataFolder);
    if (!folder.isDirectory() || !folder.canWrite()) {
      throw new IOException("Package manager data folder is not writable: " + dataFolder);
    }
    this.source = source;
    this.dataFolder = dataFolder;
  }

  @Override
  protected String packageSource() {
    return source;
  }
}
