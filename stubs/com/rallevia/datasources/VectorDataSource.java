/*
 * A source made from a projection takes a new handle from Handles and binds itself to it, and
 * swigCreatePolymorphicInstance gives null for any handle whose object is not a VectorDataSource.
 */
package com.rallevia.datasources;

import com.rallevia.core.Handles;
import com.rallevia.projections.Projection;

/**
 * Stand-in for the map engine's vector data source (outside code, native engine not available):
 * the base of sources of vector elements, in a given projection.
 */
public class VectorDataSource {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VectorDataSource(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VectorDataSource obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static VectorDataSource swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    Object obj = Handles.get(cPtr);
    return (obj instanceof VectorDataSource) ? (VectorDataSource) obj : null;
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

  private Projection projection;

  public VectorDataSource(Projection projection) {
    this(Handles.newHandle(), true);
    Handles.bind(swigCPtr, this);
    this.projection = projection;
  }

  public Projection getProjection() {
    return projection;
  }
}
