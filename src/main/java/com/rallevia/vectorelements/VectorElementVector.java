/*
 * Java view of a native list of vector elements: the wrapper holds the list's native address and
 * forwards every operation to VectorElementModuleJNI. The no-argument and sized constructors
 * create a new native list that this wrapper owns and frees in delete or finalize. The (long,
 * boolean) constructor instead adopts an existing address with the ownership given by the caller.
 * Elements read back through get are rebuilt as the most specific VectorElement subclass.
 */
package com.rallevia.vectorelements;

public class VectorElementVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VectorElementVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VectorElementVector() {
    this(VectorElementModuleJNI.new_VectorElementVector__SWIG_0(), true);
  }

  public VectorElementVector(long n) {
    this(VectorElementModuleJNI.new_VectorElementVector__SWIG_1(n), true);
  }

  public static long getCPtr(VectorElementVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }


  public void add(VectorElement x) {
    // Passes the element's address (0 for null) together with the element object.
    VectorElementModuleJNI.VectorElementVector_add(swigCPtr, this, VectorElement.getCPtr(x), x);
  }

  public long capacity() {
    return VectorElementModuleJNI.VectorElementVector_capacity(swigCPtr, this);
  }

  public void clear() {
    VectorElementModuleJNI.VectorElementVector_clear(swigCPtr, this);
  }

  /**
   * Same release pattern as VectorElement.delete: the ownership flag is cleared before the native
   * free, and the address is zeroed even for a non-owning wrapper.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorElementModuleJNI.delete_VectorElementVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public VectorElement get(int i) {
    long cPtr = VectorElementModuleJNI.VectorElementVector_get(swigCPtr, this, i);
    // A zero address yields null. Otherwise the result comes from the polymorphic factory, which
    // can also return null if reflection fails.
    return (cPtr == 0) ? null : VectorElement.swigCreatePolymorphicInstance(cPtr, true);
  }

  public boolean isEmpty() {
    return VectorElementModuleJNI.VectorElementVector_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    VectorElementModuleJNI.VectorElementVector_reserve(swigCPtr, this, n);
  }

  public void set(int i, VectorElement x) {
    VectorElementModuleJNI.VectorElementVector_set(swigCPtr, this, i, VectorElement.getCPtr(x), x);
  }

  public long size() {
    return VectorElementModuleJNI.VectorElementVector_size(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return VectorElementModuleJNI.VectorElementVector_swigGetRawPtr(swigCPtr, this);
  }

}
