/*
 * Stateless event whose equality depends only on runtime type; INSTANCE is the copy to reuse.
 */
package app.event2;

public final class OnScanScaleReset {

  public static final OnScanScaleReset INSTANCE = new OnScanScaleReset();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnScanScaleReset)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Same hash for every instance.
    return 1546536462;
  }

  @Override
  public String toString() {
    return "OnScanScaleReset";
  }
}
