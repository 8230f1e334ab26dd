/*
 * Native entry points behind MultiGeometry: each passes the geometry's native address with its
 * wrapper, and long results are native addresses that MultiGeometry wraps, or 0 when there is
 * none.
 */
package com.rallevia.geometry;

import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class MultiGeometryModuleJNI {
  public final static native long new_MultiGeometry(long jarg1, GeometryVector jarg1_);
  public final static native long MultiGeometry_getCenterPos(long jarg1, MultiGeometry jarg1_);
  /**
   * Returns 0 for no geometry, which getGeometry turns into null instead of a wrapper.
   */
  public final static native long MultiGeometry_getGeometry(long jarg1, MultiGeometry jarg1_, int jarg2);
  public final static native int MultiGeometry_getGeometryCount(long jarg1, MultiGeometry jarg1_);
  public final static native String MultiGeometry_swigGetClassName(long jarg1, MultiGeometry jarg1_);
  public final static native Object MultiGeometry_swigGetDirectorObject(long jarg1, MultiGeometry jarg1_);
  public final static native long MultiGeometry_swigGetRawPtr(long jarg1, MultiGeometry jarg1_);
  public final static native long MultiGeometry_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_MultiGeometry(long jarg1);
}
