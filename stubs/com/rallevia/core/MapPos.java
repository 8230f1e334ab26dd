package com.rallevia.core;

/**
 * Stand-in for the map engine's map position (outside code, native engine not available): a plain
 * x, y, z value.
 */
public class MapPos {
  private transient long swigCPtr;
  private double x;
  private double y;
  private double z;

  public MapPos() {
  }

  public MapPos(double x, double y) {
    this(x, y, 0);
  }

  public MapPos(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  /** Copies the position that the handle stands for. */
  public MapPos(long cPtr, boolean cMemoryOwn) {
    Object pos = Handles.get(cPtr);
    if (pos instanceof MapPos) {
      MapPos other = (MapPos) pos;
      x = other.x;
      y = other.y;
      z = other.z;
    }
  }

  public static long getCPtr(MapPos obj) {
    if (obj == null) {
      return 0;
    }
    // Unlike a SWIG class, which returns a pointer fixed when the object is made, this makes a
    // handle on the first call and reuses it until delete().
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

  public void setX(double x) {
    this.x = x;
  }

  public void setY(double y) {
    this.y = y;
  }

  public void setZ(double z) {
    this.z = z;
  }

  public void setCoords(double x, double y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof MapPos)) {
      return false;
    }
    MapPos other = (MapPos) obj;
    return x == other.x && y == other.y && z == other.z;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(x) * 31 * 31 + Double.hashCode(y) * 31 + Double.hashCode(z);
  }

  @Override
  public String toString() {
    return "MapPos [x=" + x + ", y=" + y + ", z=" + z + "]";
  }
}
