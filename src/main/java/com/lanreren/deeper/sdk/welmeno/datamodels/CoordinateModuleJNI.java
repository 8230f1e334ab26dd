/*
 * Declares the native functions for both Coordinate and CoordinateVector: construction, deletion,
 * field reads and list operations on the vector. Apart from constructors and deletes, each takes
 * the target's address and its Java wrapper. Functions accepting a coordinate take its address and
 * wrapper too, and get, set and remove return a coordinate address for the caller to wrap.
 */
package com.lanreren.deeper.sdk.welmeno.datamodels;

public abstract class CoordinateModuleJNI {
  public static final native long new_CoordinateVector__SWIG_0();

  public static final native void CoordinateVector_clear(long nativePtr, CoordinateVector nativeCoordinateVector);

  /**
   * CoordinateVector uses this _0 variant to append and the indexed _1 variant below to insert.
   */
  public static final native void CoordinateVector_doAdd__SWIG_0(long nativePtr, CoordinateVector nativeCoordinateVector, long cPtr, Coordinate nativeValue);

  public static final native void CoordinateVector_doAdd__SWIG_1(long nativePtr, CoordinateVector nativeCoordinateVector, int nativeIndex, long cPtr, Coordinate nativeValue);

  public static final native long CoordinateVector_doGet(long nativePtr, CoordinateVector nativeCoordinateVector, int nativeIndex);

  public static final native long CoordinateVector_doRemove(long nativePtr, CoordinateVector nativeCoordinateVector, int nativeIndex);

  /**
   * Receives the bounds exactly as CoordinateVector.removeRange was given them.
   */
  public static final native void CoordinateVector_doRemoveRange(long nativePtr, CoordinateVector nativeCoordinateVector, int fromIndex, int toIndex);

  public static final native long CoordinateVector_doSet(long nativePtr, CoordinateVector nativeCoordinateVector, int nativeIndex, long cPtr, Coordinate nativeValue);

  public static final native int CoordinateVector_doSize(long nativePtr, CoordinateVector nativeCoordinateVector);

  public static final native boolean CoordinateVector_isEmpty(long nativePtr, CoordinateVector nativeCoordinateVector);

  public static final native long CoordinateVector_swigGetRawPtr(long nativePtr, CoordinateVector nativeCoordinateVector);

  public static final native void delete_CoordinateVector(long nativePtr);

  public static final native long new_Coordinate(float latitude, float longitude);

  public static final native float Coordinate_latitude_get(long nativePtr, Coordinate nativeCoordinate);

  public static final native float Coordinate_longitude_get(long nativePtr, Coordinate nativeCoordinate);

  public static final native long Coordinate_swigGetRawPtr(long nativePtr, Coordinate nativeCoordinate);

  public static final native void delete_Coordinate(long nativePtr);
}
