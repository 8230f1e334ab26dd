/*
 * Immutable event wrapping one boolean setting value, which alone drives equals, hashCode and
 * toString.
 */
package app.event2;

public final class OnDistanceToSonarSettingChanged {

  public final boolean value;

  public OnDistanceToSonarSettingChanged(boolean value) {
    this.value = value;
  }

  public final boolean getValue() {
    return value;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnDistanceToSonarSettingChanged)) return false;
    OnDistanceToSonarSettingChanged that = (OnDistanceToSonarSettingChanged) other;
    // Two events with the same flag are equal even if created separately.
    return value == that.value;
  }

  @Override
  public int hashCode() {
    // true hashes to 1231, false to 1237.
    return Boolean.hashCode(value);
  }

  @Override
  public String toString() {
    return "OnDistanceToSonarSettingChanged(value=" + value + ")";
  }
}
