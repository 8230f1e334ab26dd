/*
 * Immutable MapEvent carrying one boolean visibility value, which alone decides equality, hashing
 * and the printed form.
 */
package app.event2;

public final class OnPersonalBathymetryVisibilityChanged implements MapEvent {

  public final boolean value;

  public OnPersonalBathymetryVisibilityChanged(boolean value) {
    this.value = value;
  }

  public final boolean getValue() {
    return value;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Rejects null and other MapEvent types such as BasicMapEvent, even though they share the
    // interface.
    if (!(other instanceof OnPersonalBathymetryVisibilityChanged)) return false;
    OnPersonalBathymetryVisibilityChanged that = (OnPersonalBathymetryVisibilityChanged) other;
    return value == that.value;
  }

  @Override
  public int hashCode() {
    // Gives 1231 for true, 1237 for false.
    return Boolean.hashCode(value);
  }

  @Override
  public String toString() {
    return "OnPersonalBathymetryVisibilityChanged(value=" + value + ")";
  }
}
