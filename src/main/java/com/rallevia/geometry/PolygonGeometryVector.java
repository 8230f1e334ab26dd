/*
 * Wraps a native vector of polygon geometries, forwarding capacity, size and element operations
 * through PolygonGeometryModuleJNI on one handle. Elements are returned as new PolygonGeometry
 * wrappers built by swigCreatePolymorphicInstance, and they are passed in as their handles. delete
 * frees the native vector at most once, and finalize calls delete as a fallback.
 */
package com.rallevia.geometry;

public class PolygonGeometryVector {
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native vector; both public allocating constructors
   * set it.
   */
  protected transient boolean swigCMemOwn;

  public PolygonGeometryVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PolygonGeometryVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public PolygonGeometryVector() {
    this(PolygonGeometryModuleJNI.new_PolygonGeometryVector__SWIG_0(), true);
  }

  public PolygonGeometryVector(long capacity) {
    this(PolygonGeometryModuleJNI.new_PolygonGeometryVector__SWIG_1(capacity), true);
  }

  public long capacity() {
    return PolygonGeometryModuleJNI.PolygonGeometryVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    PolygonGeometryModuleJNI.PolygonGeometryVector_reserve(swigCPtr, this, n);
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared first, so a repeated delete, for example from finalize after an explicit call,
        // does not free the vector again.
        swigCMemOwn = false;
        PolygonGeometryModuleJNI.delete_PolygonGeometryVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PolygonGeometry get(int index) {
    long cPtr = PolygonGeometryModuleJNI.PolygonGeometryVector_get(swigCPtr, this, index);
    // A zero handle becomes null; otherwise the result is a new owning wrapper, or an already
    // bound Java object for that handle.
    return (cPtr == 0) ? null : PolygonGeometry.swigCreatePolymorphicInstance(cPtr, true);
  }

  public void set(int index, PolygonGeometry val) {
    // A null val is sent as handle zero, because getCPtr maps null to 0.
    PolygonGeometryModuleJNI.PolygonGeometryVector_set(swigCPtr, this, index, PolygonGeometry.getCPtr(val), val);
  }

  public long size() {
    return PolygonGeometryModuleJNI.PolygonGeometryVector_size(swigCPtr, this);
  }

  public boolean isEmpty() {
    return PolygonGeometryModuleJNI.PolygonGeometryVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    PolygonGeometryModuleJNI.PolygonGeometryVector_clear(swigCPtr, this);
  }

  public void add(PolygonGeometry x) {
    // The element is passed as handle and wrapper, which keeps it reachable during the call.
    PolygonGeometryModuleJNI.PolygonGeometryVector_add(swigCPtr, this, PolygonGeometry.getCPtr(x), x);
  }

  public long swigGetRawPtr() {
    return PolygonGeometryModuleJNI.PolygonGeometryVector_swigGetRawPtr(swigCPtr, this);
  }

}
