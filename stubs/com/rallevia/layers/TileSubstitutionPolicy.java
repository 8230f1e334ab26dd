package com.rallevia.layers;

/**
 * Stand-in for the map engine's policy for which parent or child tiles stand in while a tile loads (outside code, native engine not available).
 */
public enum TileSubstitutionPolicy {
  TILE_SUBSTITUTION_POLICY_ALL,
  TILE_SUBSTITUTION_POLICY_VISIBLE,
  TILE_SUBSTITUTION_POLICY_NONE;

  public final int swigValue() {
    return ordinal();
  }

  public static TileSubstitutionPolicy swigToEnum(int swigValue) {
    TileSubstitutionPolicy[] values = values();
    if (swigValue < 0 || swigValue >= values.length) {
      throw new IllegalArgumentException("No enum " + TileSubstitutionPolicy.class + " with value " + swigValue);
    }
    return values[swigValue];
  }
}
