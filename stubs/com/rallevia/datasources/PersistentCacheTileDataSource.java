package com.rallevia.datasources;

import com.rallevia.core.Handles;
import com.rallevia.core.MapTile;
import com.rallevia.datasources.components.TileData;

/**
 * Stand-in for the map engine's caching tile data source (outside code, native engine not
 * available): hands each request to its source. Nothing is stored in the database file here.
 */
public class PersistentCacheTileDataSource extends TileDataSource {
  private final TileDataSource dataSource;
  private final String databasePath;
  private long capacity;

  public PersistentCacheTileDataSource(TileDataSource dataSource, String databasePath) {
    this.dataSource = dataSource;
    this.databasePath = databasePath;
  }

  public long getCapacity() {
    return capacity;
  }

  public void setCapacity(long capacityInBytes) {
    this.capacity = capacityInBytes;
  }

  @Override
  public int getMinZoom() {
    return dataSource.getMinZoom();
  }

  @Override
  public int getMaxZoom() {
    return dataSource.getMaxZoom();
  }

  @Override
  public TileData loadTile(MapTile mapTile) {
    return dataSource.loadTile(mapTile);
  }
}
