/*
 * Carries one player focus update, a float position plus two flags, as an immutable value compared
 * field by field, with a hash that agrees with equals.
 */
package app.injection.factories;

public final class PlayerFocusChangedEvent {
  public final float focusPosition;

  public final boolean dataLimitReached;

  public final boolean isOn;

  public PlayerFocusChangedEvent(float focusPosition, boolean dataLimitReached, boolean isOn) {
    this.focusPosition = focusPosition;
    this.dataLimitReached = dataLimitReached;
    this.isOn = isOn;
  }

  public final boolean isDataLimitReached() {
    return dataLimitReached;
  }

  public final float getFocusPosition() {
    return focusPosition;
  }

  public final boolean isOn() {
    return isOn;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PlayerFocusChangedEvent)) return false;
    PlayerFocusChangedEvent that = (PlayerFocusChangedEvent) other;
    // Using Float.compare instead of == makes NaN equal to NaN and keeps 0.0f and -0.0f apart,
    // consistent with Float.hashCode below.
    if (Float.compare(this.focusPosition, that.focusPosition) != 0) return false;
    if (this.dataLimitReached != that.dataLimitReached) return false;
    if (this.isOn != that.isOn) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Worked example with focusPosition 0f, dataLimitReached false and isOn true: the hash starts
    // at 0, becomes 31*0+1237 = 1237, then 31*1237+1231 = 39578.
    int result = Float.hashCode(focusPosition);
    result = 31 * result + Boolean.hashCode(dataLimitReached);
    result = 31 * result + Boolean.hashCode(isOn);
    return result;
  }

  @Override
  public String toString() {
    return "OnPlayerFocusChanged(focusPosition=" + focusPosition + ", dataLimitReached=" + dataLimitReached + ", isOn=" + isOn + ")";
  }
}
