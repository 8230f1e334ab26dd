package com.rallevia.layers;

/**
 * Stand-in for the map engine's base map building render modes (outside code, native engine not available).
 */
public enum CartoBaseMapBuildingRenderMode {
  CARTO_BASEMAP_BUILDING_RENDER_MODE_NONE,
  CARTO_BASEMAP_BUILDING_RENDER_MODE_2D,
  CARTO_BASEMAP_BUILDING_RENDER_MODE_3D;

  public final int swigValue() {
    return ordinal();
  }

  public static CartoBaseMapBuildingRenderMode swigToEnum(int swigValue) {
    CartoBaseMapBuildingRenderMode[] values = values();
    if (swigValue < 0 || swigValue >= values.length) {
      throw new IllegalArgumentException("No enum " + CartoBaseMapBuildingRenderMode.class + " with value " + swigValue);
    }
    return values[swigValue];
  }
}
