/*
 * Declares static native entry points for a vector tile layer: each getter or setter takes the
 * layer's handle and the layer object, and new_ and delete_ make and free the native layer. No
 * native library is loaded in this class, so a call fails with UnsatisfiedLinkError unless one
 * that provides these functions is loaded elsewhere.
 */
package com.rallevia.layers;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.vectortiles.VectorTileDecoder;

/**
 * Stand-in declarations of the map engine's native entry points (outside code): the native
 * library is not available here, so these are declared and not implemented.
 */
public class VectorTileLayerModuleJNI {
  public final static native int VectorTileLayer_getBuildingRenderOrder(long jarg0, VectorTileLayer jarg1);
  public final static native String VectorTileLayer_getClickHandlerLayerFilter(long jarg0, VectorTileLayer jarg1);
  public final static native float VectorTileLayer_getClickRadius(long jarg0, VectorTileLayer jarg1);
  public final static native float VectorTileLayer_getLabelBlendingSpeed(long jarg0, VectorTileLayer jarg1);
  public final static native int VectorTileLayer_getLabelRenderOrder(long jarg0, VectorTileLayer jarg1);
  public final static native float VectorTileLayer_getLayerBlendingSpeed(long jarg0, VectorTileLayer jarg1);
  public final static native String VectorTileLayer_getRendererLayerFilter(long jarg0, VectorTileLayer jarg1);
  public final static native long VectorTileLayer_getTileCacheCapacity(long jarg0, VectorTileLayer jarg1);
  public final static native long VectorTileLayer_getTileDecoder(long jarg0, VectorTileLayer jarg1);
  public final static native long VectorTileLayer_getVectorTileEventListener(long jarg0, VectorTileLayer jarg1);
  public final static native void VectorTileLayer_setBuildingRenderOrder(long jarg0, VectorTileLayer jarg1, int jarg2);
  public final static native void VectorTileLayer_setClickHandlerLayerFilter(long jarg0, VectorTileLayer jarg1, String jarg2);
  public final static native void VectorTileLayer_setClickRadius(long jarg0, VectorTileLayer jarg1, float jarg2);
  public final static native void VectorTileLayer_setLabelBlendingSpeed(long jarg0, VectorTileLayer jarg1, float jarg2);
  public final static native void VectorTileLayer_setLabelRenderOrder(long jarg0, VectorTileLayer jarg1, int jarg2);
  public final static native void VectorTileLayer_setLayerBlendingSpeed(long jarg0, VectorTileLayer jarg1, float jarg2);
  public final static native void VectorTileLayer_setRendererLayerFilter(long jarg0, VectorTileLayer jarg1, String jarg2);
  public final static native void VectorTileLayer_setTileCacheCapacity(long jarg0, VectorTileLayer jarg1, long jarg2);
  public final static native void VectorTileLayer_setVectorTileEventListener(long jarg0, VectorTileLayer jarg1, long jarg2, VectorTileEventListener jarg3);
  public final static native String VectorTileLayer_swigGetClassName(long jarg0, VectorTileLayer jarg1);
  public final static native Object VectorTileLayer_swigGetDirectorObject(long jarg0, VectorTileLayer jarg1);
  public final static native long VectorTileLayer_swigGetRawPtr(long jarg0, VectorTileLayer jarg1);
  public final static native void delete_VectorTileLayer(long jarg0);
  public final static native long new_VectorTileLayer(long jarg0, TileDataSource jarg1, long jarg2, VectorTileDecoder jarg3);
}
