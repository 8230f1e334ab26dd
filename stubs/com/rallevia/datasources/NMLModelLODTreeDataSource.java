package com.rallevia.datasources;

import com.rallevia.core.Handles;

/**
 * Stand-in for the map engine's 3D model data source (outside code, native engine not available).
 * The app builds none; the engine's model layer refers to the type.
 */
public class NMLModelLODTreeDataSource {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public NMLModelLODTreeDataSource(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NMLModelLODTreeDataSource obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static NMLModelLODTreeDataSource swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    Object obj = Handles.get(cPtr);
    return (obj instanceof NMLModelLODTreeDataSource) ? (NMLModelLODTreeDataSource) obj : null;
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
