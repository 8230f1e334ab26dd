package com.rallevia.projections;

import com.rallevia.core.Handles;
import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;

/**
 * Stand-in for the map engine's map projection (outside code, native engine not available): turns
 * WGS84 positions (x longitude, y latitude) into the projection's own and back, in plain Java.
 * Subclasses give the conversion.
 */
public abstract class Projection {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Projection() {
    swigCMemOwn = true;
    swigCPtr = Handles.register(this);
  }

  public static long getCPtr(Projection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      Handles.release(swigCPtr);
      swigCPtr = 0;
    }
  }

  public abstract MapBounds getBounds();

  /** A WGS84 position (x longitude, y latitude) in this projection. */
  public abstract MapPos fromWgs84(MapPos wgs84Pos);

  /** A position of this projection in WGS84 (x longitude, y latitude). */
  public abstract MapPos toWgs84(MapPos pos);

  public MapPos fromLatLong(double lat, double lng) {
    return fromWgs84(new MapPos(lng, lat));
  }

  /** A position of this projection as latitude (x) and longitude (y). */
  public MapPos toLatLong(double x, double y) {
    MapPos wgs84Pos = toWgs84(new MapPos(x, y));
    return new MapPos(wgs84Pos.getY(), wgs84Pos.getX());
  }

  public String getName() {
    return getClass().getSimpleName();
  }

  public long swigGetRawPtr() {
    return swigCPtr;
  }
}
