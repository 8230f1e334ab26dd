package com.rallevia.geometry;

import com.rallevia.core.Handles;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's vector of Geometry values (outside code, native engine not available):
 * a plain Java list.
 */
public class GeometryVector {
  private transient long swigCPtr;
  private final List<Geometry> items = new ArrayList<>();

  public GeometryVector() {
  }

  /** Copies the vector that the handle stands for. */
  public GeometryVector(long cPtr, boolean cMemoryOwn) {
    Object vector = Handles.get(cPtr);
    if (vector instanceof GeometryVector) {
      items.addAll(((GeometryVector) vector).items);
    }
  }

  public static long getCPtr(GeometryVector obj) {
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

  public Geometry get(int i) {
    return items.get(i);
  }

  public void set(int i, Geometry x) {
    items.set(i, x);
  }

  public void add(Geometry x) {
    items.add(x);
  }

  public void clear() {
    items.clear();
  }
}
