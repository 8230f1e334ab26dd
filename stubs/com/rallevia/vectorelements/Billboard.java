package com.rallevia.vectorelements;

import com.rallevia.core.Handles;
import com.rallevia.core.MapPos;

/**
 * Stand-in for the map engine's billboard element base (outside code, native engine not
 * available): an element drawn facing the viewer, at a position, turned by a rotation, held in
 * plain Java.
 */
public class Billboard extends VectorElement {
  public Billboard(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public static long getCPtr(Billboard obj) {
    return VectorElement.getCPtr(obj);
  }

  private MapPos pos;
  private float rotation;

  /** A billboard built in Java at the position. */
  protected Billboard(MapPos pos) {
    this(javaHandle(), false);
    Handles.bind(getCPtr(this), this);
    this.pos = pos;
  }

  public MapPos getPos() {
    return pos;
  }

  public void setPos(MapPos pos) {
    this.pos = pos;
  }

  public float getRotation() {
    return rotation;
  }

  public void setRotation(float rotation) {
    this.rotation = rotation;
  }

  /** Built in Java: takes a handle of its own, which no native object stands behind. */
  private static long javaHandle() {
    return Handles.newHandle();
  }

  @Override
  public String swigGetClassName() {
    return getClass().getSimpleName();
  }

  @Override
  public Object swigGetDirectorObject() {
    return this;
  }

  @Override
  public long swigGetRawPtr() {
    return getCPtr(this);
  }
}
