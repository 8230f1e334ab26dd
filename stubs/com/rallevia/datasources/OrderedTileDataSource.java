package com.rallevia.datasources;

import com.rallevia.core.Handles;
import com.rallevia.core.MapTile;
import com.rallevia.datasources.components.TileData;

/**
 * Stand-in for the map engine's ordered tile data source (outside code, native engine not
 * available): asks the first source for a tile, then the second when the first has none.
 */
public class OrderedTileDataSource extends TileDataSource {
  private final TileDataSource dataSource1;
  private final TileDataSource dataSource2;

  public OrderedTileDataSource(TileDataSource dataSource1, TileDataSource dataSource2) {
    this.dataSource1 = dataSource1;
    this.dataSource2 = dataSource2;
  }

  @Override
  public int getMinZoom() {
    return Math.min(dataSource1.getMinZoom(), dataSource2.getMinZoom());
  }

  @Override
  public int getMaxZoom() {
    return Math.max(dataSource1.getMaxZoom(), dataSource2.getMaxZoom());
  }

  @Override
  public TileData loadTile(MapTile mapTile) {
    TileData tileData = dataSource1.loadTile(mapTile);
    return (tileData != null) ? tileData : dataSource2.loadTile(mapTile);
  }
}
