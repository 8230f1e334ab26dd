/*
 * Performs static tile calculations in native code. A map position and zoom level become a tile,
 * and a tile becomes its bounds or its origin, each under a given projection. Every result is
 * wrapped with ownership true, so the returned Java object frees its native copy on delete or
 * finalize.
 */
package com.rallevia.utils;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapTile;
import com.rallevia.projections.Projection;

@SuppressWarnings("deprecation")
public class TileUtils {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TileUtils(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static MapTile calculateClippedMapTile(MapPos pos, int zoom, Projection projection) {
    // Both addresses travel with their Java objects; a null pos or projection becomes address 0
    // through getCPtr.
    return new MapTile(TileUtilsModuleJNI.TileUtils_calculateClippedMapTile(MapPos.getCPtr(pos), pos, zoom, Projection.getCPtr(projection), projection), true);
  }

  public static MapTile calculateMapTile(MapPos pos, int zoom, Projection projection) {
    return new MapTile(TileUtilsModuleJNI.TileUtils_calculateMapTile(MapPos.getCPtr(pos), pos, zoom, Projection.getCPtr(projection), projection), true);
  }

  public static MapBounds calculateMapTileBounds(MapTile tile, Projection projection) {
    return new MapBounds(TileUtilsModuleJNI.TileUtils_calculateMapTileBounds(MapTile.getCPtr(tile), tile, Projection.getCPtr(projection), projection), true);
  }

  public static MapPos calculateMapTileOrigin(MapTile tile, Projection projection) {
    return new MapPos(TileUtilsModuleJNI.TileUtils_calculateMapTileOrigin(MapTile.getCPtr(tile), tile, Projection.getCPtr(projection), projection), true);
  }

  public static long getCPtr(TileUtils obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the address is zeroed after the first call, and the native free
   * happens only while the ownership flag is set.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TileUtilsModuleJNI.delete_TileUtils(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
