/*
 * Java handle to a native list of line geometries: each operation forwards the stored native
 * address to LineGeometryModuleJNI, and the list is freed on delete or finalize only if owned.
 */
package com.rallevia.geometry;

public class LineGeometryVector {
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native list; the no-argument and capacity constructors
   * set it, the (long, boolean) one takes it from the caller.
   */
  protected transient boolean swigCMemOwn;
  
  public LineGeometryVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public LineGeometryVector() {
    this(LineGeometryModuleJNI.new_LineGeometryVector__SWIG_0(), true);
  }

  public LineGeometryVector(long capacity) {
    this(LineGeometryModuleJNI.new_LineGeometryVector__SWIG_1(capacity), true);
  }

  public static long getCPtr(LineGeometryVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void add(LineGeometry elem) {
    LineGeometryModuleJNI.LineGeometryVector_add(swigCPtr, this, LineGeometry.getCPtr(elem), elem);
  }

  public long capacity() {
    return LineGeometryModuleJNI.LineGeometryVector_capacity(swigCPtr, this);
  }

  public void clear() {
    LineGeometryModuleJNI.LineGeometryVector_clear(swigCPtr, this);
  }

  /**
   * Repeat calls do nothing: the owner flag is cleared before the native free and the address is
   * zeroed, so finalize after delete frees nothing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LineGeometryModuleJNI.delete_LineGeometryVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public LineGeometry get(int index) {
    long cPtr = LineGeometryModuleJNI.LineGeometryVector_get(swigCPtr, this, index);
    // Each call builds a new owning wrapper, possibly a subclass chosen by native class name; a
    // zero address or a failed lookup gives null.
    return (cPtr == 0) ? null : LineGeometry.swigCreatePolymorphicInstance(cPtr, true);
  }

  public boolean isEmpty() {
    return LineGeometryModuleJNI.LineGeometryVector_isEmpty(swigCPtr, this);
  }

  public void reserve(long capacity) {
    LineGeometryModuleJNI.LineGeometryVector_reserve(swigCPtr, this, capacity);
  }

  public void set(int index, LineGeometry elem) {
    LineGeometryModuleJNI.LineGeometryVector_set(swigCPtr, this, index, LineGeometry.getCPtr(elem), elem);
  }

  public long size() {
    return LineGeometryModuleJNI.LineGeometryVector_size(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return LineGeometryModuleJNI.LineGeometryVector_swigGetRawPtr(swigCPtr, this);
  }

}
