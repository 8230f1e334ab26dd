/*
 * Immutable event carrying one float distance, compared and hashed bit-consistently.
 */
package app.event2;

public final class OnDistanceValueChanged {

  public final float distance;

  public OnDistanceValueChanged(float distance) {
    this.distance = distance;
  }

  public final float getDistance() {
    return distance;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnDistanceValueChanged)) return false;
    OnDistanceValueChanged that = (OnDistanceValueChanged) other;
    // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from -0.0f.
    return Float.compare(distance, that.distance) == 0;
  }

  @Override
  public int hashCode() {
    // Float.hashCode agrees with that comparison.
    return Float.hashCode(distance);
  }

  @Override
  public String toString() {
    return "OnDistanceValueChanged(distance=" + distance + ")";
  }
}
