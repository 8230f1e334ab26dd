package com.rallevia.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's vector of MapPosVector values (outside code, native engine not available):
 * a plain Java list.
 */
public class MapPosVectorVector {
  private transient long swigCPtr;
  private final List<MapPosVector> items = new ArrayList<>();

  public MapPosVectorVector() {
  }

  /** Copies the vector that the handle stands for. */
  public MapPosVectorVector(long cPtr, boolean cMemoryOwn) {
    Object vector = Handles.get(cPtr);
    if (vector instanceof MapPosVectorVector) {
      items.addAll(((MapPosVectorVector) vector).items);
    }
  }

  public static long getCPtr(MapPosVectorVector obj) {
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

  public long size() {
    return items.size();
  }

  public boolean isEmpty() {
    return items.isEmpty();
  }

  public MapPosVector get(int i) {
    return items.get(i);
  }

  public void set(int i, MapPosVector x) {
    items.set(i, x);
  }

  public void add(MapPosVector x) {
    items.add(x);
  }

  public void clear() {
    items.clear();
  }
}
