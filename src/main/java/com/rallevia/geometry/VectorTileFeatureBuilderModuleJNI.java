/*
 * Declares the native entry points behind the VectorTileFeatureBuilder wrapper: allocating and
 * freeing a builder, reading and writing the id, layer name and map tile it holds, and building a
 * feature. Each instance call takes the raw native address first and the Java wrapper second.
 * Results that refer to native objects come back as plain longs, which the Java side must wrap
 * itself.
 */
package com.rallevia.geometry;

import com.rallevia.core.MapTile;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class VectorTileFeatureBuilderModuleJNI {
  public final static native long new_VectorTileFeatureBuilder();
  public final static native void delete_VectorTileFeatureBuilder(long jarg1);
  public final static native void VectorTileFeatureBuilder_setId(long jarg1, VectorTileFeatureBuilder jarg1_, long jarg2);
  public final static native long VectorTileFeatureBuilder_getId(long jarg1, VectorTileFeatureBuilder jarg1_);
  public final static native void VectorTileFeatureBuilder_setLayerName(long jarg1, VectorTileFeatureBuilder jarg1_, String jarg2);
  public final static native String VectorTileFeatureBuilder_getLayerName(long jarg1, VectorTileFeatureBuilder jarg1_);
  /**
   * The tile is passed both as its native address and as the MapTile object, the same
   * address-plus-wrapper pairing used for the builder itself.
   */
  public final static native void VectorTileFeatureBuilder_setMapTile(long jarg1, VectorTileFeatureBuilder jarg1_, long jarg2, MapTile jarg2_);
  public final static native long VectorTileFeatureBuilder_getMapTile(long jarg1, VectorTileFeatureBuilder jarg1_);
  public final static native long VectorTileFeatureBuilder_buildVectorTileFeature(long jarg1, VectorTileFeatureBuilder jarg1_);
  public final static native long VectorTileFeatureBuilder_SWIGSmartPtrUpcast(long jarg1);
  public final static native String VectorTileFeatureBuilder_swigGetClassName(long jarg1, VectorTileFeatureBuilder jarg1_);
  public final static native Object VectorTileFeatureBuilder_swigGetDirectorObject(long jarg1, VectorTileFeatureBuilder jarg1_);
  public final static native long VectorTileFeatureBuilder_swigGetRawPtr(long jarg1, VectorTileFeatureBuilder jarg1_);
}
