/*
 * Fieldless event value, equal only to other instances of exactly this type, with INSTANCE for
 * reuse.
 */
package app.event2;

public final class OnLocationPermissionDeniedForConnectionToGadget {

  public static final OnLocationPermissionDeniedForConnectionToGadget INSTANCE =
      new OnLocationPermissionDeniedForConnectionToGadget();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // It does not equal OnLocationPermissionDeniedForPositionCentering, which is a separate class.
    if (!(other instanceof OnLocationPermissionDeniedForConnectionToGadget)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 901661283;
  }

  @Override
  public String toString() {
    return "OnLocationPermissionDeniedForConnectionToGadget";
  }
}
