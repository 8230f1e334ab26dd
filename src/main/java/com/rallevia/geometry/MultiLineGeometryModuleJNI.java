/*
 * Native entry points behind MultiLineGeometry, which keeps its own copy of the address it also
 * hands to MultiGeometry and uses it for these calls.
 */
package com.rallevia.geometry;

import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class MultiLineGeometryModuleJNI {
  public final static native long new_MultiLineGeometry(long jarg1, LineGeometryVector jarg1_);
  public final static native long MultiLineGeometry_getGeometry(long jarg1, MultiLineGeometry jarg1_, int jarg2);
  public final static native String MultiLineGeometry_swigGetClassName(long jarg1, MultiLineGeometry jarg1_);
  public final static native Object MultiLineGeometry_swigGetDirectorObject(long jarg1, MultiLineGeometry jarg1_);
  public final static native long MultiLineGeometry_swigGetRawPtr(long jarg1, MultiLineGeometry jarg1_);
  public final static native long MultiLineGeometry_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Runs from MultiLineGeometry.delete before the parent's delete.
   */
  public final static native void delete_MultiLineGeometry(long jarg1);
}
