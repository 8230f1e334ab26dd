package com.rallevia.core;

/**
 * Stand-in for the map engine's screen bounds (outside code, native engine not available): a
 * plain pair of screen positions.
 */
public class ScreenBounds {
  private transient long swigCPtr;
  private ScreenPos min = new ScreenPos();
  private ScreenPos max = new ScreenPos();

  public ScreenBounds(ScreenPos min, ScreenPos max) {
    this.min = min;
    this.max = max;
  }

  public static long getCPtr(ScreenBounds obj) {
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

  public ScreenPos getMin() {
    return min;
  }

  public ScreenPos getMax() {
    return max;
  }

  public float getWidth() {
    return max.getX() - min.getX();
  }

  public float getHeight() {
    return max.getY() - min.getY();
  }
}
