package com.rallevia.layers;

/**
 * Stand-in for the map engine's base map styles (outside code, native engine not available).
 */
public enum CartoBaseMapStyle {
  CARTO_BASEMAP_STYLE_VOYAGER,
  CARTO_BASEMAP_STYLE_POSITRON,
  CARTO_BASEMAP_STYLE_DARKMATTER;

  public final int swigValue() {
    return ordinal();
  }

  public static CartoBaseMapStyle swigToEnum(int swigValue) {
    CartoBaseMapStyle[] values = values();
    if (swigValue < 0 || swigValue >= values.length) {
      throw new IllegalArgumentException("No enum " + CartoBaseMapStyle.class + " with value " + swigValue);
    }
    return values[swigValue];
  }
}
