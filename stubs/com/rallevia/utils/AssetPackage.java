package com.rallevia.utils;

import com.rallevia.core.Handles;

/**
 * Stand-in for the map engine's asset package base (outside code, native engine not available);
 * the engine's zipped asset package extends it.
 */
public class AssetPackage {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AssetPackage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public AssetPackage() {
    this(0, true);
    swigCPtr = Handles.register(this);
  }

  public static long getCPtr(AssetPackage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static AssetPackage swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    Object obj = Handles.get(cPtr);
    return (obj instanceof AssetPackage) ? (AssetPackage) obj : null;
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
