/*
 * Payload-free event: instances are interchangeable, equal by type, and hashed to one fixed value.
 */
package app.event2;

public final class OnScanFabClicked {

  public static final OnScanFabClicked INSTANCE = new OnScanFabClicked();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Null fails instanceof and returns false.
    if (!(other instanceof OnScanFabClicked)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 1429976810;
  }

  @Override
  public String toString() {
    return "OnScanFabClicked";
  }
}
