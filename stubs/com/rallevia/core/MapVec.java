package com.rallevia.core;

/**
 * Stand-in for the map engine's map vector (outside code, native engine not available): a plain
 * x, y, z value.
 */
public class MapVec {
  private transient long swigCPtr;
  private double x;
  private double y;
  private double z;

  public MapVec(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  /** Copies the vector that the handle stands for. */
  public MapVec(long cPtr, boolean cMemoryOwn) {
    Object vec = Handles.get(cPtr);
    if (vec instanceof MapVec) {
      x = ((MapVec) vec).x;
      y = ((MapVec) vec).y;
      z = ((MapVec) vec).z;
    }
  }

  public static long getCPtr(MapVec obj) {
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

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getZ() {
    return z;
  }
}
