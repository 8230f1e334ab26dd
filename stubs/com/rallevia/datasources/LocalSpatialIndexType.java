package com.rallevia.datasources;

/**
 * Stand-in for the map engine's spatial index kinds of a local vector data source (outside code, native engine not available).
 */
public enum LocalSpatialIndexType {
  LOCAL_SPATIAL_INDEX_TYPE_NULL,
  LOCAL_SPATIAL_INDEX_TYPE_KDTREE;

  public final int swigValue() {
    return ordinal();
  }

  public static LocalSpatialIndexType swigToEnum(int swigValue) {
    LocalSpatialIndexType[] values = values();
    if (swigValue < 0 || swigValue >= values.length) {
      throw new IllegalArgumentException("No enum " + LocalSpatialIndexType.class + " with value " + swigValue);
    }
    return values[swigValue];
  }
}
