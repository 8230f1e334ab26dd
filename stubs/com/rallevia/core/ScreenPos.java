package com.rallevia.core;

/**
 * Stand-in for the map engine's screen position (outside code, native engine not available): a
 * plain x, y value in pixels.
 */
public class ScreenPos {
  private transient long swigCPtr;
  private float x;
  private float y;

  public ScreenPos() {
  }

  public ScreenPos(float x, float y) {
    this.x = x;
    this.y = y;
  }

  /** Copies the position that the handle stands for. */
  public ScreenPos(long cPtr, boolean cMemoryOwn) {
    Object pos = Handles.get(cPtr);
    if (pos instanceof ScreenPos) {
      x = ((ScreenPos) pos).x;
      y = ((ScreenPos) pos).y;
    }
  }

  public static long getCPtr(ScreenPos obj) {
    if (obj == null) {
      return 0;
    }
    if (obj.swigCPtr == 0) {
      obj.swigCPtr = Handles.register(obj);
    }
    return obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      Handles.release(swigCPtr);
      swigCPtr = 0;
    }
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof ScreenPos && x == ((ScreenPos) obj).x && y == ((ScreenPos) obj).y;
  }

  @Override
  public int hashCode() {
    return Float.hashCode(x) * 31 + Float.hashCode(y);
  }
}
