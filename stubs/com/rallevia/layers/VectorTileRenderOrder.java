package com.rallevia.layers;

/**
 * Stand-in for the map engine's render order of vector tile content (outside code, native engine not available).
 */
public enum VectorTileRenderOrder {
  VECTOR_TILE_RENDER_ORDER_HIDDEN,
  VECTOR_TILE_RENDER_ORDER_LAYER,
  VECTOR_TILE_RENDER_ORDER_LAST;

  public final int swigValue() {
    return ordinal();
  }

  public static VectorTileRenderOrder swigToEnum(int swigValue) {
    VectorTileRenderOrder[] values = values();
    if (swigValue < 0 || swigValue >= values.length) {
      throw new IllegalArgumentException("No enum " + VectorTileRenderOrder.class + " with value " + swigValue);
    }
    return values[swigValue];
  }
}
