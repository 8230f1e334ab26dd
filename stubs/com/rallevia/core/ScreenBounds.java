package com.rallevia.core;

/**
 * Stand-in for the map engine's screen bounds (outside code, native engine not available): a
 * plain pair of screen positions.
 */
public class ScreenBounds {
  private ScreenPos min = new ScreenPos();
  private ScreenPos max = new ScreenPos();

  public ScreenBounds(ScreenPos min, ScreenPos max) {
    this.min = min;
    this.max = max;
  }

  public ScreenPos getMin() {
    return min;
  }

  public ScreenPos getMax() {
    return max;
  }

  public float getWidth() {
    return max.getX() - min.getX();
  }

  public float getHeight() {
    return max.getY() - min.getY();
  }
}
