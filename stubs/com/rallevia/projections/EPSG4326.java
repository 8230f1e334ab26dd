package com.rallevia.projections;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;

/**
 * Stand-in for the map engine's EPSG:4326 projection (outside code, native engine not
 * available): plain WGS84, so positions pass through unchanged.
 */
public class EPSG4326 extends Projection {
  public EPSG4326() {
  }

  @Override
  public MapBounds getBounds() {
    return new MapBounds(new MapPos(-180, -90), new MapPos(180, 90));
  }

  @Override
  public MapPos fromWgs84(MapPos wgs84Pos) {
    return new MapPos(wgs84Pos.getX(), wgs84Pos.getY(), wgs84Pos.getZ());
  }

  @Override
  public MapPos toWgs84(MapPos pos) {
    return new MapPos(pos.getX(), pos.getY(), pos.getZ());
  }

  @Override
  public String getName() {
    return "EPSG:4326";
  }
}
