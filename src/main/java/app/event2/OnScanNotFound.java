/*
 * Fieldless signal value with a shared INSTANCE; any two OnScanNotFound objects are equal.
 */
package app.event2;

public final class OnScanNotFound {

  public static final OnScanNotFound INSTANCE = new OnScanNotFound();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnScanNotFound)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Constant hash keeps equals and hashCode consistent.
    return 44790457;
  }

  @Override
  public String toString() {
    return "OnScanNotFound";
  }
}
