/*
 * Immutable event holding a rectangle given by min and max X and Y, a center latitude and
 * longitude, and a map width and height. Values are stored exactly as passed, and all eight fields
 * take part in equals, hashCode and toString.
 */
package app.event2;

public final class OnFocusToPosition {

  public final double minX;

  public final double minY;

  public final double maxX;

  public final double maxY;

  public final double centerLatitude;

  public final double centerLongitude;

  public final float mapWidth;

  public final float mapHeight;

  /**
   * Parameters are positional and mostly share a type, so swapping two, such as minX and maxX,
   * compiles silently; no check enforces min not above max or any coordinate range.
   */
  public OnFocusToPosition(
      double minX,
      double minY,
      double maxX,
      double maxY,
      double centerLatitude,
      double centerLongitude,
      float mapWidth,
      float mapHeight) {
    this.minX = minX;
    this.minY = minY;
    this.maxX = maxX;
    this.maxY = maxY;
    this.centerLatitude = centerLatitude;
    this.centerLongitude = centerLongitude;
    this.mapWidth = mapWidth;
    this.mapHeight = mapHeight;
  }

  public final double getCenterLatitude() {
    return centerLatitude;
  }

  public final double getCenterLongitude() {
    return centerLongitude;
  }

  public final float getMapHeight() {
    return mapHeight;
  }

  public final float getMapWidth() {
    return mapWidth;
  }

  public final double getMaxX() {
    return maxX;
  }

  public final double getMaxY() {
    return maxY;
  }

  public final double getMinX() {
    return minX;
  }

  public final double getMinY() {
    return minY;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnFocusToPosition)) return false;
    OnFocusToPosition that = (OnFocusToPosition) other;
    // Double.compare treats NaN as equal to NaN and separates 0.0 from -0.0, keeping equality
    // consistent with the bit-based hashes.
    if (Double.compare(minX, that.minX) != 0) return false;
    if (Double.compare(minY, that.minY) != 0) return false;
    if (Double.compare(maxX, that.maxX) != 0) return false;
    if (Double.compare(maxY, that.maxY) != 0) return false;
    if (Double.compare(centerLatitude, that.centerLatitude) != 0) return false;
    if (Double.compare(centerLongitude, that.centerLongitude) != 0) return false;
    if (Float.compare(mapWidth, that.mapWidth) != 0) return false;
    return Float.compare(mapHeight, that.mapHeight) == 0;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds the next field's hash, with int overflow wrapping;
    // reordering these lines changes the resulting hashes.
    int result = Double.hashCode(minX);
    result = 31 * result + Double.hashCode(minY);
    result = 31 * result + Double.hashCode(maxX);
    result = 31 * result + Double.hashCode(maxY);
    result = 31 * result + Double.hashCode(centerLatitude);
    result = 31 * result + Double.hashCode(centerLongitude);
    result = 31 * result + Float.hashCode(mapWidth);
    result = 31 * result + Float.hashCode(mapHeight);
    return result;
  }

  @Override
  public String toString() {
    // The text lists fields in declaration order, not the getters' order.
    return "OnFocusToPosition(minX=" + minX + ", minY=" + minY + ", maxX=" + maxX + ", maxY=" + maxY
        + ", centerLatitude=" + centerLatitude + ", centerLongitude=" + centerLongitude
        + ", mapWidth=" + mapWidth + ", mapHeight=" + mapHeight + ")";
  }
}
