/*
 * Declares the native entry points for two wrappers. VectorTileFeatureVector gets a growable list
 * of features with sizing, element access and clearing. VectorTileFeature is constructed from a
 * long, a map tile, a layer name, a geometry and a Variant, and offers getters for its id, layer
 * name and tile. The pattern of address first and Java wrapper second holds throughout, and object
 * results come back as long addresses.
 */
package com.rallevia.geometry;

import com.rallevia.core.MapTile;
import com.rallevia.core.Variant;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class VectorTileFeatureModuleJNI {
  /**
   * The two vector constructors differ only in argument: the second takes the count that
   * VectorTileFeatureVector(long) passes on as its capacity.
   */
  public final static native long new_VectorTileFeatureVector__SWIG_0();
  public final static native long new_VectorTileFeatureVector__SWIG_1(long jarg1);
  public final static native long VectorTileFeatureVector_size(long jarg1, VectorTileFeatureVector jarg1_);
  public final static native long VectorTileFeatureVector_capacity(long jarg1, VectorTileFeatureVector jarg1_);
  public final static native void VectorTileFeatureVector_reserve(long jarg1, VectorTileFeatureVector jarg1_, long jarg2);
  public final static native boolean VectorTileFeatureVector_isEmpty(long jarg1, VectorTileFeatureVector jarg1_);
  public final static native void VectorTileFeatureVector_clear(long jarg1, VectorTileFeatureVector jarg1_);
  public final static native void VectorTileFeatureVector_add(long jarg1, VectorTileFeatureVector jarg1_, long jarg2, VectorTileFeature jarg2_);
  /**
   * Returns a native address that VectorTileFeatureVector.get wraps as an owning
   * VectorTileFeature, or 0, which get turns into null.
   */
  public final static native long VectorTileFeatureVector_get(long jarg1, VectorTileFeatureVector jarg1_, int jarg2);
  public final static native void VectorTileFeatureVector_set(long jarg1, VectorTileFeatureVector jarg1_, int jarg2, long jarg3, VectorTileFeature jarg3_);
  public final static native void delete_VectorTileFeatureVector(long jarg1);
  public final static native long VectorTileFeatureVector_swigGetRawPtr(long jarg1, VectorTileFeatureVector jarg1_);
  /**
   * Each object argument arrives as its address followed by its Java wrapper, while jarg1 and
   * jarg3 are passed by value rather than in address-and-wrapper pairs.
   */
  public final static native long new_VectorTileFeature(long jarg1, long jarg2, MapTile jarg2_, String jarg3, long jarg4, Geometry jarg4_, long jarg5, Variant jarg5_);
  public final static native void delete_VectorTileFeature(long jarg1);
  public final static native long VectorTileFeature_getId(long jarg1, VectorTileFeature jarg1_);
  public final static native String VectorTileFeature_getLayerName(long jarg1, VectorTileFeature jarg1_);
  public final static native long VectorTileFeature_getMapTile(long jarg1, VectorTileFeature jarg1_);
  public final static native long VectorTileFeature_SWIGSmartPtrUpcast(long jarg1);
  public final static native String VectorTileFeature_swigGetClassName(long jarg1, VectorTileFeature jarg1_);
  public final static native Object VectorTileFeature_swigGetDirectorObject(long jarg1, VectorTileFeature jarg1_);
  public final static native long VectorTileFeature_swigGetRawPtr(long jarg1, VectorTileFeature jarg1_);
}
