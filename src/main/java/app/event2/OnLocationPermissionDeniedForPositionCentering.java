/*
 * Stateless event value: all instances compare equal, hash to one constant and print as the class
 * name.
 */
package app.event2;

public final class OnLocationPermissionDeniedForPositionCentering {

  public static final OnLocationPermissionDeniedForPositionCentering INSTANCE =
      new OnLocationPermissionDeniedForPositionCentering();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Null and unrelated classes, including the gadget-connection variant, fail this check.
    if (!(other instanceof OnLocationPermissionDeniedForPositionCentering)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -136786490;
  }

  @Override
  public String toString() {
    return "OnLocationPermissionDeniedForPositionCentering";
  }
}
