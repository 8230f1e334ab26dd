package com.rallevia.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's vector of Variant values (outside code, native engine not available):
 * a plain Java list.
 */
public class VariantVector {
  private transient long swigCPtr;
  private final List<Variant> items = new ArrayList<>();

  public VariantVector() {
  }

  /** Copies the vector that the handle stands for. */
  public VariantVector(long cPtr, boolean cMemoryOwn) {
    Object vector = Handles.get(cPtr);
    if (vector instanceof VariantVector) {
      items.addAll(((VariantVector) vector).items);
    }
  }

  public static long getCPtr(VariantVector obj) {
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

  public Variant get(int i) {
    return items.get(i);
  }

  public void set(int i, Variant x) {
    items.set(i, x);
  }

  public void add(Variant x) {
    items.add(x);
  }

  public void clear() {
    items.clear();
  }
}
