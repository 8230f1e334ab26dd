package com.rallevia.geometry;

import com.rallevia.core.Handles;

/**
 * Stand-in for the map engine's feature collection base (outside code, native engine not
 * available); the engine's vector tile feature collection holds the data.
 */
public class FeatureCollection {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FeatureCollection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      Handles.release(swigCPtr);
      swigCPtr = 0;
    }
  }

  public String swigGetClassName() {
    return getClass().getSimpleName();
  }

  public Object swigGetDirectorObject() {
    return this;
  }

  public long swigGetRawPtr() {
    return swigCPtr;
  }
}
