package com.rallevia.core;

/**
 * Stand-in for the map engine's map bounds (outside code, native engine not available): a plain
 * pair of minimum and maximum positions.
 */
public class MapBounds {
  private MapPos min = new MapPos();
  private MapPos max = new MapPos();

  public MapBounds() {
  }

  public MapBounds(MapPos min, MapPos max) {
    this.min = new MapPos(Math.min(min.getX(), max.getX()), Math.min(min.getY(), max.getY()), Math.min(min.getZ(), max.getZ()));
    this.max = new MapPos(Math.max(min.getX(), max.getX()), Math.max(min.getY(), max.getY()), Math.max(min.getZ(), max.getZ()));
  }

  /** Copies the bounds that the handle stands for. */
  public MapBounds(long cPtr, boolean cMemoryOwn) {
    // Ignores cMemoryOwn. An unknown or collected handle leaves both corners at the origin, where
    // a SWIG-made class would wrap the pointer as it is.
    Object bounds = Handles.get(cPtr);
    if (bounds instanceof MapBounds) {
      min = ((MapBounds) bounds).getMin();
      max = ((MapBounds) bounds).getMax();
    }
  }

  public MapPos getMin() {
    return new MapPos(min.getX(), min.getY(), min.getZ());
  }

  public MapPos getMax() {
    return new MapPos(max.getX(), max.getY(), max.getZ());
  }

  public MapPos getCenter() {
    return new MapPos((min.getX() + max.getX()) / 2, (min.getY() + max.getY()) / 2, (min.getZ() + max.getZ()) / 2);
  }

  public boolean contains(MapPos pos) {
    return pos.getX() >= min.getX() && pos.getX() <= max.getX() && pos.getY() >= min.getY() && pos.getY() <= max.getY();
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof MapBounds && min.equals(((MapBounds) obj).min) && max.equals(((MapBounds) obj).max);
  }

  @Override
  public int hashCode() {
    return min.hashCode() * 31 + max.hashCode();
  }

  @Override
  public String toString() {
    return "MapBounds [minPos=" + min + ", maxPos=" + max + "]";
  }
}
