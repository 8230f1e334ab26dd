/*
 * Wraps a native latitude/longitude pair stored as floats. The two-float constructor allocates and
 * owns it, while the address constructor wraps an existing one. getCPtr turns a possibly null
 * Coordinate into an address for native calls, and equality is by native address.
 */
package com.lanreren.deeper.sdk.welmeno.datamodels;

public class Coordinate {
  public transient boolean memoryOwned;
  public transient long nativePtr;

  public Coordinate(long cPtr, boolean cMemoryOwn) {
    memoryOwned = cMemoryOwn;
    nativePtr = cPtr;
  }

  public Coordinate(float latitude, float longitude) {
    this(CoordinateModuleJNI.new_Coordinate(latitude, longitude), true);
  }

  public static long getCPtr(Coordinate obj) {
    // Null maps to address 0, which is how an absent coordinate is handed to native code.
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (memoryOwned) {
        memoryOwned = false;
        CoordinateModuleJNI.delete_Coordinate(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public float getLatitude() {
    return CoordinateModuleJNI.Coordinate_latitude_get(nativePtr, this);
  }

  public float getLongitude() {
    return CoordinateModuleJNI.Coordinate_longitude_get(nativePtr, this);
  }

  @Override
  public boolean equals(Object obj) {
    boolean equal = false;
    // Two Coordinates built from the same latitude and longitude are separate native objects, so
    // they compare unequal.
    if (obj instanceof Coordinate) equal = ((Coordinate) obj).getRawPointer() == this.getRawPointer();
    return equal;
  }

  @Override
  public int hashCode() {
    return (int) getRawPointer();
  }

  public long getRawPointer() {
    return CoordinateModuleJNI.Coordinate_swigGetRawPtr(nativePtr, this);
  }
}
