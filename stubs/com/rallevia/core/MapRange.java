package com.rallevia.core;

/**
 * Stand-in for the map engine's range of values (outside code, native engine not available): a
 * plain minimum and maximum.
 */
public class MapRange {
  private float min;
  private float max;

  public MapRange() {
  }

  public MapRange(float min, float max) {
    this.min = min;
    this.max = max;
  }

  /** Copies the range that the handle stands for. */
  public MapRange(long cPtr, boolean cMemoryOwn) {
    Object range = Handles.get(cPtr);
    if (range instanceof MapRange) {
      min = ((MapRange) range).min;
      max = ((MapRange) range).max;
    }
  }

  public float getMin() {
    return min;
  }

  public float getMax() {
    return max;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof MapRange && min == ((MapRange) obj).min && max == ((MapRange) obj).max;
  }

  @Override
  public int hashCode() {
    return Float.hashCode(min) * 31 + Float.hashCode(max);
  }
}
