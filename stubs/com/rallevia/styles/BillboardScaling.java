package com.rallevia.styles;

/**
 * Stand-in for the map engine's billboard scaling modes (outside code, native engine not available).
 */
public enum BillboardScaling {
  BILLBOARD_SCALING_WORLD_SIZE,
  BILLBOARD_SCALING_SCREEN_SIZE,
  BILLBOARD_SCALING_CONST_SCREEN_SIZE;

  public final int swigValue() {
    return ordinal();
  }

  public static BillboardScaling swigToEnum(int swigValue) {
    BillboardScaling[] values = values();
    if (swigValue < 0 || swigValue >= values.length) {
      throw new IllegalArgumentException("No enum " + BillboardScaling.class + " with value " + swigValue);
    }
    return values[swigValue];
  }
}
