package com.rallevia.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's vector of String values (outside code, native engine not available):
 * a plain Java list.
 */
public class StringVector {
  private transient long swigCPtr;
  private final List<String> items = new ArrayList<>();

  public StringVector() {
  }

  /** Copies the vector that the handle stands for. */
  public StringVector(long cPtr, boolean cMemoryOwn) {
    Object vector = Handles.get(cPtr);
    if (vector instanceof StringVector) {
      items.addAll(((StringVector) vector).items);
    }
  }

  public static long getCPtr(StringVector obj) {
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

  public String get(int i) {
    return items.get(i);
  }

  public void set(int i, String x) {
    items.set(i, x);
  }

  public void add(String x) {
    items.add(x);
  }

  public void clear() {
    items.clear();
  }
}
