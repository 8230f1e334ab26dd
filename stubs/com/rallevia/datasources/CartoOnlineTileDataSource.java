package com.rallevia.datasources;

import com.rallevia.core.Handles;

/**
 * Stand-in for the map engine's online tile source (outside code: the engine maker's tile
 * server can't be had here). It has no tiles.
 */
public class CartoOnlineTileDataSource extends TileDataSource {
  private final String source;

  public CartoOnlineTileDataSource(String source) {
    this.source = source;
  }
}
