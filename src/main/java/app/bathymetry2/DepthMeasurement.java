/*
 * Immutable value holding one depth reading at a latitude and longitude, with getters,
 * field-by-field equality and a readable string form.
 */
package app.bathymetry2;

public final class DepthMeasurement {

  public final double latitude;
  
  public final double longitude;
  
  public final float depth;
  
  public DepthMeasurement(double latitude, double longitude, float depth) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.depth = depth;
  }
  
  public final double getLatitude() {
    return latitude;
  }
  
  public final double getLongitude() {
    return longitude;
  }
  
  public final float getDepth() {
    return depth;
  }
  
  /**
   * Returns the same stored value as getDepth, with no unit conversion.
   */
  public final float getDepthMeters() {
    return depth;
  }
  
  /**
   * Returns the same field as getLatitude; getLongitudeDegrees likewise mirrors getLongitude.
   */
  public final double getLatitudeDegrees() {
    return latitude;
  }
  
  public final double getLongitudeDegrees() {
    return longitude;
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof DepthMeasurement)) return false;
    DepthMeasurement that = (DepthMeasurement) obj;
    // Double.compare rather than == treats NaN as equal to NaN and tells 0.0 from -0.0, which
    // keeps equals consistent with Double.hashCode.
    if (Double.compare(latitude, that.latitude) != 0) return false;
    if (Double.compare(longitude, that.longitude) != 0) return false;
    if (Float.compare(depth, that.depth) != 0) return false;
    return true;
  }
  
  @Override
  public int hashCode() {
    // Standard 31-multiplier combine over the same three fields that equals compares, so equal
    // measurements hash alike.
    int result = Double.hashCode(latitude);
    result = 31 * result + Double.hashCode(longitude);
    result = 31 * result + Float.hashCode(depth);
    return result;
  }
  
  @Override
  public String toString() {
    return "DepthMeasurement(latitude=" + latitude + ", longitude=" + longitude + ", depth=" + depth + ")";
  }
}
