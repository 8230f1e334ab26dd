/*
 * Wraps a single float focusPosition for a moved player focus, as a value object whose equality
 * and hash follow that float.
 */
package app.injection.factories;

public final class PlayerFocusMovedEvent {
  public final float focusPosition;

  public PlayerFocusMovedEvent(float focusPosition) {
    this.focusPosition = focusPosition;
  }

  public final float getFocusPosition() {
    return focusPosition;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PlayerFocusMovedEvent)) return false;
    PlayerFocusMovedEvent that = (PlayerFocusMovedEvent) other;
    // Float.compare counts NaN as equal to itself and treats 0.0f and -0.0f as different, matching
    // Float.hashCode.
    return Float.compare(this.focusPosition, that.focusPosition) == 0;
  }

  @Override
  public int hashCode() {
    return Float.hashCode(focusPosition);
  }

  @Override
  public String toString() {
    return "OnPlayerFocusMoved(focusPosition=" + focusPosition + ")";
  }
}
