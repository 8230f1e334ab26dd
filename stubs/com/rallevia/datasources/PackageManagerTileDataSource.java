package com.rallevia.datasources;

import com.rallevia.core.Handles;
import com.rallevia.packagemanager.PackageManager;

/**
 * Stand-in for the map engine's tile source over downloaded map packages (outside code: the
 * engine maker's package server can't be had here, so no package holds tiles).
 */
public class PackageManagerTileDataSource extends TileDataSource {
  private final PackageManager packageManager;

  public PackageManagerTileDataSource(PackageManager packageManager) {
    this.packageManager = packageManager;
  }

}
