package com.rallevia.styles;

import com.rallevia.core.Handles;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the map engine's map of CartoCSS style sets by name (outside code, native engine
 * not available): a plain Java map that keeps its keys in insertion order.
 */
public class StringCartoCSSStyleSetMap {
  private transient long swigCPtr;
  private final Map<String, CartoCSSStyleSet> items = new LinkedHashMap<>();

  public StringCartoCSSStyleSetMap() {
  }

  /** Copies the map that the handle stands for. */
  public StringCartoCSSStyleSetMap(long cPtr, boolean cMemoryOwn) {
    Object other = Handles.get(cPtr);
    if (other instanceof StringCartoCSSStyleSetMap) {
      items.putAll(((StringCartoCSSStyleSetMap) other).items);
    }
  }

  public static long getCPtr(StringCartoCSSStyleSetMap obj) {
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

  public CartoCSSStyleSet get(String key) {
    CartoCSSStyleSet value = items.get(key);
    if (value == null) {
      throw new IndexOutOfBoundsException("key not found: " + key);
    }
    return value;
  }

  public void set(String key, CartoCSSStyleSet value) {
    items.put(key, value);
  }
}
