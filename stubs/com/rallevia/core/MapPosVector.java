package com.rallevia.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's vector of MapPos values (outside code, native engine not available):
 * a plain Java list.
 */
public class MapPosVector {
  private transient long swigCPtr;
  private final List<MapPos> items = new ArrayList<>();

  public MapPosVector() {
  }

  /** Copies the vector that the handle stands for. */
  public MapPosVector(long cPtr, boolean cMemoryOwn) {
    Object vector = Handles.get(cPtr);
    if (vector instanceof MapPosVector) {
      items.addAll(((MapPosVector) vector).items);
    }
  }

  public static long getCPtr(MapPosVector obj) {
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

  public MapPos get(int i) {
    return items.get(i);
  }

  public void set(int i, MapPos x) {
    items.set(i, x);
  }

  public void add(MapPos x) {
    items.add(x);
  }

  public void clear() {
    items.clear();
  }
}
