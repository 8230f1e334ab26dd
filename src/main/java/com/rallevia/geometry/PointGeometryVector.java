/*
 * Wraps a native vector of point geometries and forwards capacity, size and element operations
 * through PointGeometryModuleJNI on a single handle. Elements leave as new PointGeometry wrappers
 * chosen by swigCreatePolymorphicInstance, and they enter as their native handles. delete frees
 * the native vector at most once.
 */
package com.rallevia.geometry;

public class PointGeometryVector {
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native vector; both the no-argument constructor and
   * the capacity constructor set it.
   */
  protected transient boolean swigCMemOwn;

  public PointGeometryVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PointGeometryVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public PointGeometryVector() {
    this(PointGeometryModuleJNI.new_PointGeometryVector__SWIG_0(), true);
  }

  public PointGeometryVector(long capacity) {
    this(PointGeometryModuleJNI.new_PointGeometryVector__SWIG_1(capacity), true);
  }

  public long capacity() {
    return PointGeometryModuleJNI.PointGeometryVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    PointGeometryModuleJNI.PointGeometryVector_reserve(swigCPtr, this, n);
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native free, so a repeated delete, for example from finalize, changes
        // nothing.
        swigCMemOwn = false;
        PointGeometryModuleJNI.delete_PointGeometryVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PointGeometry get(int index) {
    long cPtr = PointGeometryModuleJNI.PointGeometryVector_get(swigCPtr, this, index);
    // A zero handle becomes null; otherwise the element comes back as a new wrapper marked as
    // owning its handle, or as an already bound Java object.
    return (cPtr == 0) ? null : PointGeometry.swigCreatePolymorphicInstance(cPtr, true);
  }

  public void set(int index, PointGeometry val) {
    // A null val is sent as handle zero, because getCPtr maps null to 0.
    PointGeometryModuleJNI.PointGeometryVector_set(swigCPtr, this, index, PointGeometry.getCPtr(val), val);
  }

  public long size() {
    return PointGeometryModuleJNI.PointGeometryVector_size(swigCPtr, this);
  }

  public boolean isEmpty() {
    return PointGeometryModuleJNI.PointGeometryVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    PointGeometryModuleJNI.PointGeometryVector_clear(swigCPtr, this);
  }

  public void add(PointGeometry x) {
    // The element goes in as its handle together with its wrapper, which stays reachable during
    // the call.
    PointGeometryModuleJNI.PointGeometryVector_add(swigCPtr, this, PointGeometry.getCPtr(x), x);
  }

  public long swigGetRawPtr() {
    return PointGeometryModuleJNI.PointGeometryVector_swigGetRawPtr(swigCPtr, this);
  }

}
