/*
 * Native entry points behind MultiPointGeometry, which builds from a PointGeometryVector address.
 */
package com.rallevia.geometry;

import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class MultiPointGeometryModuleJNI {
  public final static native long new_MultiPointGeometry(long jarg1, PointGeometryVector jarg1_);
  public final static native long MultiPointGeometry_getGeometry(long jarg1, MultiPointGeometry jarg1_, int jarg2);
  public final static native String MultiPointGeometry_swigGetClassName(long jarg1, MultiPointGeometry jarg1_);
  public final static native Object MultiPointGeometry_swigGetDirectorObject(long jarg1, MultiPointGeometry jarg1_);
  public final static native long MultiPointGeometry_swigGetRawPtr(long jarg1, MultiPointGeometry jarg1_);
  public final static native long MultiPointGeometry_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Runs from MultiPointGeometry.delete, which clears the shared owner flag first, so the
   * MultiGeometry delete that follows frees nothing again.
   */
  public final static native void delete_MultiPointGeometry(long jarg1);
}
