/*
 * Declares the native calls behind TileUtils. Each calculation takes addresses paired with their
 * Java objects and returns the address of a new native result, which TileUtils wraps with
 * ownership.
 */
package com.rallevia.utils;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapTile;
import com.rallevia.projections.Projection;

public class TileUtilsModuleJNI {
  public final static native long TileUtils_calculateClippedMapTile(long jarg1, MapPos jarg1_, int jarg2, long jarg3, Projection jarg3_);
  public final static native long TileUtils_calculateMapTile(long jarg1, MapPos jarg1_, int jarg2, long jarg3, Projection jarg3_);
  public final static native long TileUtils_calculateMapTileBounds(long jarg1, MapTile jarg1_, long jarg2, Projection jarg2_);
  public final static native long TileUtils_calculateMapTileOrigin(long jarg1, MapTile jarg1_, long jarg2, Projection jarg2_);
  public final static native void delete_TileUtils(long jarg1);
}
