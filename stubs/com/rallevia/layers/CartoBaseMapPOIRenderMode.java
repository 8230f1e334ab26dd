package com.rallevia.layers;

/**
 * Stand-in for the map engine's base map point-of-interest render modes (outside code, native engine not available).
 */
public enum CartoBaseMapPOIRenderMode {
  CARTO_BASEMAP_POI_RENDER_MODE_NONE,
  CARTO_BASEMAP_POI_RENDER_MODE_SIMPLE,
  CARTO_BASEMAP_POI_RENDER_MODE_FULL;

  public final int swigValue() {
    return ordinal();
  }

  public static CartoBaseMapPOIRenderMode swigToEnum(int swigValue) {
    CartoBaseMapPOIRenderMode[] values = values();
    if (swigValue < 0 || swigValue >= values.length) {
      throw new IllegalArgumentException("No enum " + CartoBaseMapPOIRenderMode.class + " with value " + swigValue);
    }
    return values[swigValue];
  }
}
