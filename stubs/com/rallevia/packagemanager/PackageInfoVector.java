package com.rallevia.packagemanager;

import com.rallevia.core.Handles;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's vector of PackageInfo values (outside code, native engine not available):
 * a plain Java list.
 */
public class PackageInfoVector {
  private final List<PackageInfo> items = new ArrayList<>();

  public PackageInfoVector() {
  }

  /** Copies the vector that the handle stands for. */
  public PackageInfoVector(long cPtr, boolean cMemoryOwn) {
    Object vector = Handles.get(cPtr);
    if (vector instanceof PackageInfoVector) {
      items.addAll(((PackageInfoVector) vector).items);
    }
  }

  public long size() {
    return items.size();
  }

  public boolean isEmpty() {
    return items.isEmpty();
  }

  public PackageInfo get(int i) {
    return items.get(i);
  }

  public void set(int i, PackageInfo x) {
    items.set(i, x);
  }

  public void add(PackageInfo x) {
    items.add(x);
  }

  public void clear() {
    items.clear();
  }
}
