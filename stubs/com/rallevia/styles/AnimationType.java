package com.rallevia.styles;

/**
 * Stand-in for the map engine's animation curves (outside code, native engine not available).
 */
public enum AnimationType {
  ANIMATION_TYPE_NONE,
  ANIMATION_TYPE_LINEAR,
  ANIMATION_TYPE_STEP,
  ANIMATION_TYPE_SMOOTHSTEP,
  ANIMATION_TYPE_SPRING;

  public final int swigValue() {
    return ordinal();
  }

  public static AnimationType swigToEnum(int swigValue) {
    AnimationType[] values = values();
    if (swigValue < 0 || swigValue >= values.length) {
      throw new IllegalArgumentException("No enum " + AnimationType.class + " with value " + swigValue);
    }
    return values[swigValue];
  }
}
