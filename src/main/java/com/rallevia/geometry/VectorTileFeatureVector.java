/*
 * Wraps a native list of vector-tile features and forwards every list operation to the native side
 * through the stored address. Elements go in as their native address plus their wrapper. They come
 * out rewrapped by VectorTileFeature's polymorphic factory. Lists made by the public no-argument
 * and capacity constructors own their native memory, and delete or finalize frees it at most once.
 */
package com.rallevia.geometry;

/**
 * Vector of feature objects.
 */
public class VectorTileFeatureVector {
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native list; it is cleared before the native delete so
   * the list is never freed twice.
   */
  protected transient boolean swigCMemOwn;

  public VectorTileFeatureVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Vector of feature objects.
   */
  public VectorTileFeatureVector() {
    this(VectorTileFeatureModuleJNI.new_VectorTileFeatureVector__SWIG_0(), true);
  }

  public VectorTileFeatureVector(long capacity) {
    this(VectorTileFeatureModuleJNI.new_VectorTileFeatureVector__SWIG_1(capacity), true);
  }

  public static long getCPtr(VectorTileFeatureVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public long size() {
    return VectorTileFeatureModuleJNI.VectorTileFeatureVector_size(swigCPtr, this);
  }

  public long capacity() {
    return VectorTileFeatureModuleJNI.VectorTileFeatureVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    VectorTileFeatureModuleJNI.VectorTileFeatureVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return VectorTileFeatureModuleJNI.VectorTileFeatureVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    VectorTileFeatureModuleJNI.VectorTileFeatureVector_clear(swigCPtr, this);
  }

  public void add(VectorTileFeature x) {
    VectorTileFeatureModuleJNI.VectorTileFeatureVector_add(swigCPtr, this, VectorTileFeature.getCPtr(x), x);
  }

  public VectorTileFeature get(int i) {
    long cPtr = VectorTileFeatureModuleJNI.VectorTileFeatureVector_get(swigCPtr, this, i);
    // The element is rewrapped through the polymorphic factory on each call, with ownership
    // requested; a 0 address yields null.
    return (cPtr == 0) ? null : VectorTileFeature.swigCreatePolymorphicInstance(cPtr, true);
  }

  public void set(int i, VectorTileFeature val) {
    VectorTileFeatureModuleJNI.VectorTileFeatureVector_set(swigCPtr, this, i, VectorTileFeature.getCPtr(val), val);
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorTileFeatureModuleJNI.delete_VectorTileFeatureVector(swigCPtr);
      }
      // Cleared for non-owning wrappers too, so later calls pass address 0 and getCPtr reports 0.
      swigCPtr = 0;
    }
  }

  
  public long swigGetRawPtr() {
    return VectorTileFeatureModuleJNI.VectorTileFeatureVector_swigGetRawPtr(swigCPtr, this);
  }

}
