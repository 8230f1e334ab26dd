/*
 * Declares the static native entry points behind PointGeometry and PointGeometryVector. Each takes
 * a native handle as its first argument, and most also take the Java wrapper that handle came
 * from. Passing the wrapper keeps it reachable for the length of the call, so its finalize cannot
 * free the handle mid-call. Handles returned as long are wrapped in Java objects by the callers.
 */
package com.rallevia.geometry;

import com.rallevia.core.MapPos;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class PointGeometryModuleJNI {

  /**
   * Converts a point handle into the form its base class stores.
   */
  public final static native long PointGeometry_SWIGSmartPtrUpcast(long jarg1);

  public final static native void delete_PointGeometry(long jarg1);

  /**
   * Returns the handle of the new native point; the MapPos is passed both as a handle and as an
   * object.
   */
  public final static native long new_PointGeometry(long jarg1, MapPos jarg2);

  public final static native long PointGeometry_getCenterPos(long jarg1, PointGeometry jarg2);

  public final static native long PointGeometry_getPos(long jarg1, PointGeometry jarg2);

  public final static native String PointGeometry_swigGetClassName(long jarg1, PointGeometry jarg2);

  /**
   * swigCreatePolymorphicInstance calls this and the class-name query with a null object, because
   * no wrapper exists yet for the handle.
   */
  public final static native Object PointGeometry_swigGetDirectorObject(long jarg1, PointGeometry jarg2);

  public final static native long PointGeometry_swigGetRawPtr(long jarg1, PointGeometry jarg2);

  public final static native long new_PointGeometryVector__SWIG_0();

  /**
   * Takes the initial capacity that the PointGeometryVector(long) constructor passes through.
   */
  public final static native long new_PointGeometryVector__SWIG_1(long jarg1);

  public final static native long PointGeometryVector_capacity(long jarg1, PointGeometryVector jarg2);

  public final static native void PointGeometryVector_reserve(long jarg1, PointGeometryVector jarg2, long jarg3);

  public final static native void delete_PointGeometryVector(long jarg1);

  /**
   * Returns zero when there is no element, which PointGeometryVector.get turns into null.
   */
  public final static native long PointGeometryVector_get(long jarg1, PointGeometryVector jarg2, int jarg3);

  public final static native void PointGeometryVector_set(long jarg1, PointGeometryVector jarg2, int jarg3, long jarg4,
      PointGeometry jarg5);

  public final static native long PointGeometryVector_size(long jarg1, PointGeometryVector jarg2);

  public final static native boolean PointGeometryVector_isEmpty(long jarg1, PointGeometryVector jarg2);

  public final static native void PointGeometryVector_clear(long jarg1, PointGeometryVector jarg2);

  public final static native void PointGeometryVector_add(long jarg1, PointGeometryVector jarg2, long jarg3,
      PointGeometry jarg4);

  public final static native long PointGeometryVector_swigGetRawPtr(long jarg1, PointGeometryVector jarg2);
}
