package com.rallevia.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the map engine's string-to-variant map (outside code, native engine not
 * available): a plain Java map that keeps its keys in insertion order.
 */
public class StringVariantMap {
  private transient long swigCPtr;
  private final Map<String, Variant> items = new LinkedHashMap<>();

  public StringVariantMap() {
  }

  /** Copies the map that the handle stands for. */
  public StringVariantMap(long cPtr, boolean cMemoryOwn) {
    Object other = Handles.get(cPtr);
    if (other instanceof StringVariantMap) {
      items.putAll(((StringVariantMap) other).items);
    }
  }

  public static long getCPtr(StringVariantMap obj) {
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

  public Variant get(String key) {
    Variant value = items.get(key);
    if (value == null) {
      throw new IndexOutOfBoundsException("key not found: " + key);
    }
    return value;
  }

  public void set(String key, Variant value) {
    items.put(key, value);
  }

  public boolean has_key(String key) {
    return items.containsKey(key);
  }

  public String get_key(long index) {
    return new ArrayList<>(items.keySet()).get((int) index);
  }
}
