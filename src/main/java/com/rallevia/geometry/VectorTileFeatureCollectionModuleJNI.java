/*
 * Declares the native entry points used by VectorTileFeatureCollection: building a collection from
 * a feature vector, deleting it, looking up a feature by index, and the class-name, Java-object
 * and raw-address queries used when a native object is rewrapped. Native objects are passed and
 * returned as long addresses, with 0 standing for no object.
 */
package com.rallevia.geometry;

import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class VectorTileFeatureCollectionModuleJNI {
  public final static native long new_VectorTileFeatureCollection(long jarg1, VectorTileFeatureVector jarg1_);
  public final static native void delete_VectorTileFeatureCollection(long jarg1);
  public final static native long VectorTileFeatureCollection_getFeature(long jarg1, VectorTileFeatureCollection jarg1_, int jarg2);
  public final static native long VectorTileFeatureCollection_SWIGSmartPtrUpcast(long jarg1);
  public final static native String VectorTileFeatureCollection_swigGetClassName(long jarg1, VectorTileFeatureCollection jarg1_);
  public final static native Object VectorTileFeatureCollection_swigGetDirectorObject(long jarg1, VectorTileFeatureCollection jarg1_);
  public final static native long VectorTileFeatureCollection_swigGetRawPtr(long jarg1, VectorTileFeatureCollection jarg1_);
}
