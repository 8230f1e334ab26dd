/*
 * Presents a native vector of coordinates as a java.util.List. AbstractList supplies iteration,
 * searching and sublists on top of the overridden size, get, set, add and remove, each forwarding
 * to CoordinateModuleJNI with the stored address. add, remove and removeRange bump modCount so
 * AbstractList's iterators can detect those changes. Elements read out arrive as new owning
 * Coordinate wrappers, and equality and hashing follow the native address, not the contents.
 */
package com.lanreren.deeper.sdk.welmeno.datamodels;

import java.util.AbstractList;
import java.util.RandomAccess;

public class CoordinateVector extends AbstractList<Coordinate> implements RandomAccess {
  public transient boolean memoryOwned;
  public transient long nativePtr;

  public CoordinateVector(long cPtr, boolean cMemoryOwn) {
    memoryOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  public CoordinateVector() {
    this(CoordinateModuleJNI.new_CoordinateVector__SWIG_0(), true);
  }

  public static long getCPtr(CoordinateVector obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (memoryOwned) {
        memoryOwned = false;
        CoordinateModuleJNI.delete_CoordinateVector(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public final void appendNative(Coordinate value) {
    CoordinateModuleJNI.CoordinateVector_doAdd__SWIG_0(nativePtr, this, Coordinate.getCPtr(value), value);
  }

  public final void insertNative(int index, Coordinate value) {
    CoordinateModuleJNI.CoordinateVector_doAdd__SWIG_1(nativePtr, this, index, Coordinate.getCPtr(value), value);
  }

  public final Coordinate getNative(int index) {
    // Every call builds a new owning wrapper, so calling get(0) twice yields two distinct Java
    // objects.
    return new Coordinate(CoordinateModuleJNI.CoordinateVector_doGet(nativePtr, this, index), true);
  }

  public final Coordinate setNative(int index, Coordinate value) {
    return new Coordinate(CoordinateModuleJNI.CoordinateVector_doSet(nativePtr, this, index, Coordinate.getCPtr(value), value), true);
  }

  public final Coordinate removeNative(int index) {
    return new Coordinate(CoordinateModuleJNI.CoordinateVector_doRemove(nativePtr, this, index), true);
  }

  public final void removeRangeNative(int fromIndex, int toIndex) {
    CoordinateModuleJNI.CoordinateVector_doRemoveRange(nativePtr, this, fromIndex, toIndex);
  }

  public final int sizeNative() {
    return CoordinateModuleJNI.CoordinateVector_doSize(nativePtr, this);
  }

  @Override
  public void clear() {
    // Goes straight to the native clear instead of AbstractList's removeRange(0, size()).
    CoordinateModuleJNI.CoordinateVector_clear(nativePtr, this);
  }

  @Override
  public boolean equals(Object obj) {
    boolean equal = false;
    // Unlike List.equals, two vectors holding equal coordinates compare unequal unless they share
    // a native address.
    if (obj instanceof CoordinateVector) equal = ((CoordinateVector) obj).getRawPointer() == this.getRawPointer();
    return equal;
  }

  @Override
  public int hashCode() {
    return (int) getRawPointer();
  }

  public void addCoordinate(int index, Coordinate value) {
    ++modCount;
    insertNative(index, value);
  }

  public boolean addCoordinate(Coordinate value) {
    ++modCount;
    appendNative(value);
    // Returns true because every append changes the list, as Collection.add requires.
    return true;
  }

  public Coordinate replaceAt(int index, Coordinate value) {
    return setNative(index, value);
  }

  public CoordinateVector(Iterable<Coordinate> values) {
    this() ;
    // Appends in iteration order; an empty iterable leaves an empty owned vector, and a null one
    // throws NullPointerException.
    for ( Coordinate value : values ) addCoordinate(value);
  }

  public long getRawPointer() {
    return CoordinateModuleJNI.CoordinateVector_swigGetRawPtr(nativePtr, this);
  }

  @Override
  public boolean isEmpty() {
    return CoordinateModuleJNI.CoordinateVector_isEmpty(nativePtr, this);
  }

  // Override the necessary methods of java.util.Collection type.
  @Override
  public boolean add(Coordinate obj) {
    return addCoordinate(obj);
  }

  @Override
  public int size() {
    return sizeNative();
  }

  // Override the necessary methods of java.util.List type.
  @Override
  public Coordinate get(int index) {
    return getNative(index);
  }

  @Override
  public Coordinate remove(int index) {
    ++modCount;
    return removeNative(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    ++modCount;
    removeRangeNative(fromIndex, toIndex);
  }

  @Override
  public Coordinate set(int index, Coordinate obj) {
    // No modCount change, because replacing an element is not structural under the List contract.
    return replaceAt(index, obj);
  }

  @Override
  public void add(int index, Coordinate obj) {
    addCoordinate(index, obj);
  }

}
