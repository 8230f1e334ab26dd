/*
 * Holds a single long positionX for a manual history scroll and compares by that value alone, so
 * two events at the same position are equal and hash alike.
 */
package app.injection.factories;

public final class HistoryScrolledManuallyEvent {
  public final long positionX;

  public HistoryScrolledManuallyEvent(long positionX) {
    this.positionX = positionX;
  }

  public final long getPositionX() {
    return positionX;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof HistoryScrolledManuallyEvent)) return false;
    HistoryScrolledManuallyEvent that = (HistoryScrolledManuallyEvent) other;
    return this.positionX == that.positionX;
  }

  @Override
  public int hashCode() {
    // Long.hashCode XORs the upper 32 bits into the lower ones, so positionX 1 and 4294967296
    // (2^32) both hash to 1. equals still tells the two apart.
    return Long.hashCode(positionX);
  }

  @Override
  public String toString() {
    return "OnHistoryScrolledManually(positionX=" + positionX + ")";
  }
}
