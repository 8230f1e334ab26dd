/*
 * Declares the static native entry points behind PolygonGeometry and PolygonGeometryVector. Each
 * takes a native handle first, and most also take the Java wrapper it came from, which keeps that
 * wrapper reachable while the call runs. Constructors and getters return new handles as long, and
 * the callers wrap them. Vector entry points mirror those of the point vector, with polygon
 * handles in place of point handles.
 */
package com.rallevia.geometry;

import com.rallevia.core.MapPosVector;
import com.rallevia.core.MapPosVectorVector;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class PolygonGeometryModuleJNI {

  /**
   * Converts a polygon handle into the handle the Geometry base class stores; PolygonGeometry
   * calls it in its (long, boolean) constructor before anything else.
   */
  public final static native long PolygonGeometry_SWIGSmartPtrUpcast(long jarg1);

  public final static native void delete_PolygonGeometry(long jarg1);

  /**
   * The three constructor entry points differ by argument: an outer ring only, an outer ring with
   * holes, or a list of rings; each returns the new handle.
   */
  public final static native long new_PolygonGeometry__SWIG_0(long jarg1, MapPosVector jarg2);

  public final static native long new_PolygonGeometry__SWIG_1(long jarg1, MapPosVector jarg2, long jarg3, MapPosVectorVector jarg4);

  public final static native long new_PolygonGeometry__SWIG_2(long jarg1, MapPosVectorVector jarg2);

  public final static native long PolygonGeometry_getCenterPos(long jarg1, PolygonGeometry jarg2);

  public final static native long PolygonGeometry_getHoles(long jarg1, PolygonGeometry jarg2);

  public final static native long PolygonGeometry_getPoses(long jarg1, PolygonGeometry jarg2);

  public final static native long PolygonGeometry_getRings(long jarg1, PolygonGeometry jarg2);

  /**
   * Called with a null object from swigCreatePolymorphicInstance, where no wrapper exists yet.
   */
  public final static native String PolygonGeometry_swigGetClassName(long jarg1, PolygonGeometry jarg2);

  public final static native Object PolygonGeometry_swigGetDirectorObject(long jarg1, PolygonGeometry jarg2);

  public final static native long PolygonGeometry_swigGetRawPtr(long jarg1, PolygonGeometry jarg2);

  public final static native long new_PolygonGeometryVector__SWIG_0();

  /**
   * Takes the initial capacity passed by the PolygonGeometryVector(long) constructor.
   */
  public final static native long new_PolygonGeometryVector__SWIG_1(long jarg1);

  public final static native long PolygonGeometryVector_capacity(long jarg1, PolygonGeometryVector jarg2);

  public final static native void PolygonGeometryVector_reserve(long jarg1, PolygonGeometryVector jarg2, long jarg3);

  public final static native void delete_PolygonGeometryVector(long jarg1);

  /**
   * Returns zero when there is no element, which PolygonGeometryVector.get turns into null.
   */
  public final static native long PolygonGeometryVector_get(long jarg1, PolygonGeometryVector jarg2, int jarg3);

  /**
   * A null element arrives as handle zero together with a null object.
   */
  public final static native void PolygonGeometryVector_set(long jarg1, PolygonGeometryVector jarg2, int jarg3, long jarg4,
      PolygonGeometry jarg5);

  public final static native long PolygonGeometryVector_size(long jarg1, PolygonGeometryVector jarg2);

  public final static native boolean PolygonGeometryVector_isEmpty(long jarg1, PolygonGeometryVector jarg2);

  public final static native void PolygonGeometryVector_clear(long jarg1, PolygonGeometryVector jarg2);

  public final static native void PolygonGeometryVector_add(long jarg1, PolygonGeometryVector jarg2, long jarg3,
      PolygonGeometry jarg4);

  public final static native long PolygonGeometryVector_swigGetRawPtr(long jarg1, PolygonGeometryVector jarg2);
}
