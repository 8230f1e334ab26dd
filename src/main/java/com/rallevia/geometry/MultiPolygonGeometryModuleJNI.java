/*
 * Native entry points behind MultiPolygonGeometry, built from a PolygonGeometryVector address;
 * each call receives the address this subclass stored beside its parent's.
 */
package com.rallevia.geometry;

import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class MultiPolygonGeometryModuleJNI {
  public final static native long new_MultiPolygonGeometry(long jarg1, PolygonGeometryVector jarg1_);
  /**
   * A 0 result makes MultiPolygonGeometry.getGeometry return null; any other address becomes an
   * owned PolygonGeometry wrapper.
   */
  public final static native long MultiPolygonGeometry_getGeometry(long jarg1, MultiPolygonGeometry jarg1_, int jarg2);
  public final static native String MultiPolygonGeometry_swigGetClassName(long jarg1, MultiPolygonGeometry jarg1_);
  public final static native Object MultiPolygonGeometry_swigGetDirectorObject(long jarg1, MultiPolygonGeometry jarg1_);
  public final static native long MultiPolygonGeometry_swigGetRawPtr(long jarg1, MultiPolygonGeometry jarg1_);
  public final static native long MultiPolygonGeometry_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_MultiPolygonGeometry(long jarg1);
}
