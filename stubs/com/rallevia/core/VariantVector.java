package com.rallevia.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's vector of Variant values (outside code, native engine not available):
 * a plain Java list.
 */
public class VariantVector {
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
