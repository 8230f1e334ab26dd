/*
 * Holds a single long positionX for a manual scroll. Equality and hash depend on that value alone,
 * and toString labels it OnScrolledManually.
 */
package app.injection.factories;

public final class ScrolledManuallyEvent {
  public final long positionX;

  public ScrolledManuallyEvent(long positionX) {
    this.positionX = positionX;
  }

  public final long getPositionX() {
    return positionX;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ScrolledManuallyEvent)) return false;
    ScrolledManuallyEvent that = (ScrolledManuallyEvent) other;
    return this.positionX == that.positionX;
  }

  @Override
  public int hashCode() {
    // Long.hashCode XORs the upper and lower halves, so positionX 1 and 4294967296 (2^32) both
    // hash to 1.
    return Long.hashCode(positionX);
  }

  @Override
  public String toString() {
    return "OnScrolledManually(positionX=" + positionX + ")";
  }
}
