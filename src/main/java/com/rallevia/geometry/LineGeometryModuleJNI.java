/*
 * Native entry points that LineGeometry and LineGeometryVector call: each passes a native address,
 * usually followed by its Java wrapper, and any long result is a new native address that the
 * caller wraps.
 */
package com.rallevia.geometry;

import com.rallevia.core.MapPosVector;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class LineGeometryModuleJNI {
  public final static native void LineGeometryVector_add(long jarg1, LineGeometryVector jarg1_, long jarg2, LineGeometry jarg2_);
  public final static native long LineGeometryVector_capacity(long jarg1, LineGeometryVector jarg1_);
  public final static native void LineGeometryVector_clear(long jarg1, LineGeometryVector jarg1_);
  /**
   * Returns 0 when there is no element, which LineGeometryVector.get turns into null.
   */
  public final static native long LineGeometryVector_get(long jarg1, LineGeometryVector jarg1_, int jarg2);
  public final static native boolean LineGeometryVector_isEmpty(long jarg1, LineGeometryVector jarg1_);
  public final static native void LineGeometryVector_reserve(long jarg1, LineGeometryVector jarg1_, long jarg2);
  public final static native void LineGeometryVector_set(long jarg1, LineGeometryVector jarg1_, int jarg2, long jarg3, LineGeometry jarg3_);
  public final static native long LineGeometryVector_size(long jarg1, LineGeometryVector jarg1_);
  public final static native long LineGeometryVector_swigGetRawPtr(long jarg1, LineGeometryVector jarg1_);
  public final static native long new_LineGeometryVector__SWIG_0();
  public final static native long new_LineGeometryVector__SWIG_1(long jarg1);
  public final static native void delete_LineGeometryVector(long jarg1);

  /**
   * The returned address is wrapped by the LineGeometry constructor as an owned object.
   */
  public final static native long new_LineGeometry(long jarg1, MapPosVector jarg1_);
  public final static native long LineGeometry_getCenterPos(long jarg1, LineGeometry jarg1_);
  public final static native long LineGeometry_getPoses(long jarg1, LineGeometry jarg1_);
  /**
   * swigCreatePolymorphicInstance calls this and the director lookup with a null wrapper, since it
   * holds only an address.
   */
  public final static native String LineGeometry_swigGetClassName(long jarg1, LineGeometry jarg1_);
  public final static native Object LineGeometry_swigGetDirectorObject(long jarg1, LineGeometry jarg1_);
  public final static native long LineGeometry_swigGetRawPtr(long jarg1, LineGeometry jarg1_);
  public final static native long LineGeometry_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Called only while a wrapper owns the native object, and at most once per wrapper, because
   * LineGeometry.delete clears its owner flag first.
   */
  public final static native void delete_LineGeometry(long jarg1);
}
