package com.rallevia.styles;

/**
 * Stand-in for the map engine's billboard orientations (outside code, native engine not available).
 */
public enum BillboardOrientation {
  BILLBOARD_ORIENTATION_FACE_CAMERA,
  BILLBOARD_ORIENTATION_FACE_CAMERA_GROUND,
  BILLBOARD_ORIENTATION_GROUND;

  public final int swigValue() {
    return ordinal();
  }

  public static BillboardOrientation swigToEnum(int swigValue) {
    BillboardOrientation[] values = values();
    if (swigValue < 0 || swigValue >= values.length) {
      throw new IllegalArgumentException("No enum " + BillboardOrientation.class + " with value " + swigValue);
    }
    return values[swigValue];
  }
}
