/*
 * Wraps one float value for a changed player value. Two events are equal when their floats compare
 * equal under Float.compare.
 */
package app.injection.factories;

public final class PlayerValueChangedEvent {
  public final float value;

  public PlayerValueChangedEvent(float value) {
    this.value = value;
  }

  public final float getValue() {
    return value;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PlayerValueChangedEvent)) return false;
    PlayerValueChangedEvent that = (PlayerValueChangedEvent) other;
    // Two NaN values are therefore equal while 0.0f and -0.0f are not, which keeps equals in step
    // with hashCode.
    return Float.compare(this.value, that.value) == 0;
  }

  @Override
  public int hashCode() {
    return Float.hashCode(value);
  }

  @Override
  public String toString() {
    return "OnPlayerValueChanged(value=" + value + ")";
  }
}
