package com.rallevia.layers;

import com.rallevia.datasources.TileDataSource;

/**
 * Stand-in declarations of the map engine's native entry points (outside code): the native
 * library is not available here, so these are declared and not implemented, but for the
 * constructor, which the app's shading layers run.
 */
public class RasterTileLayerModuleJNI {
  public final static native long RasterTileLayer_getRasterTileEventListener(long jarg0, RasterTileLayer jarg1);
  public final static native long RasterTileLayer_getTextureCacheCapacity(long jarg0, RasterTileLayer jarg1);
  public final static native float RasterTileLayer_getTileBlendingSpeed(long jarg0, RasterTileLayer jarg1);
  public final static native int RasterTileLayer_getTileFilterMode(long jarg0, RasterTileLayer jarg1);
  public final static native void RasterTileLayer_setRasterTileEventListener(long jarg0, RasterTileLayer jarg1, long jarg2, RasterTileEventListener jarg3);
  public final static native void RasterTileLayer_setTextureCacheCapacity(long jarg0, RasterTileLayer jarg1, long jarg2);
  public final static native void RasterTileLayer_setTileBlendingSpeed(long jarg0, RasterTileLayer jarg1, float jarg2);
  public final static native void RasterTileLayer_setTileFilterMode(long jarg0, RasterTileLayer jarg1, int jarg2);
  public final static native String RasterTileLayer_swigGetClassName(long jarg0, RasterTileLayer jarg1);
  public final static native Object RasterTileLayer_swigGetDirectorObject(long jarg0, RasterTileLayer jarg1);
  public final static native long RasterTileLayer_swigGetRawPtr(long jarg0, RasterTileLayer jarg1);
  public final static native void delete_RasterTileLayer(long jarg0);
  /** Made in plain Java: the new layer's pointer is a fresh handle (it draws nothing). */
  public static long new_RasterTileLayer(long jarg0, TileDataSource jarg1) {
    return com.rallevia.core.Handles.newHandle();
  }
}
