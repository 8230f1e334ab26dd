package com.rallevia.geometry;

import com.rallevia.core.Handles;

/**
 * Stand-in for the map engine's feature builder base (outside code, native engine not
 * available); the engine's vector tile feature builder holds the data.
 */
public class FeatureBuilder {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FeatureBuilder(long cPtr, boolean cMemoryOwn) {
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
