/*
 * Records the float focusPosition at which scan playback reached its end, as an immutable value
 * compared and hashed by that float only.
 */
package app.injection.factories;

public final class ScanPlayEndReachedEvent {
  public final float focusPosition;

  public ScanPlayEndReachedEvent(float focusPosition) {
    this.focusPosition = focusPosition;
  }

  public final float getFocusPosition() {
    return focusPosition;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ScanPlayEndReachedEvent)) return false;
    ScanPlayEndReachedEvent that = (ScanPlayEndReachedEvent) other;
    // Float.compare makes NaN positions equal and separates 0.0f from -0.0f, the same split
    // Float.hashCode makes.
    return Float.compare(this.focusPosition, that.focusPosition) == 0;
  }

  @Override
  public int hashCode() {
    return Float.hashCode(focusPosition);
  }

  @Override
  public String toString() {
    return "OnScanPlayEndReached(focusPosition=" + focusPosition + ")";
  }
}
