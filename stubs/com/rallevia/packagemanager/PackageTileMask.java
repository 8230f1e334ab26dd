package com.rallevia.packagemanager;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.geometry.PolygonGeometry;
import com.rallevia.projections.Projection;

/**
 * Stand-in for the map engine's package tile mask (outside code, native engine not available):
 * here only the WGS84 bounds of the area that a package covers.
 */
public class PackageTileMask {
  private final MapBounds wgs84Bounds;

  public PackageTileMask(MapBounds wgs84Bounds) {
    this.wgs84Bounds = wgs84Bounds;
  }

  public boolean contains(MapPos wgs84Pos) {
    return wgs84Bounds.contains(wgs84Pos);
  }

  /** The covered area as a polygon in the projection's units. */
  public PolygonGeometry getBoundingPolygon(Projection projection) {
    MapPos min = wgs84Bounds.getMin();
    MapPos max = wgs84Bounds.getMax();
    MapPosVector poses = new MapPosVector();
    poses.add(projection.fromWgs84(new MapPos(min.getX(), min.getY())));
    poses.add(projection.fromWgs84(new MapPos(max.getX(), min.getY())));
    poses.add(projection.fromWgs84(new MapPos(max.getX(), max.getY())));
    poses.add(projection.fromWgs84(new MapPos(min.getX(), max.getY())));
    return new PolygonGeometry(poses);
  }
}
