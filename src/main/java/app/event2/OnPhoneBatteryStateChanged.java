/*
 * Immutable event pairing a charging flag with an int level; both fields decide equality and
 * hashing.
 */
package app.event2;

public final class OnPhoneBatteryStateChanged {

  public final boolean isCharging;

  public final int level;

  public OnPhoneBatteryStateChanged(boolean isCharging, int level) {
    this.isCharging = isCharging;
    // Level is stored unchecked, so any int, negative included, is accepted.
    this.level = level;
  }

  public final int getLevel() {
    return level;
  }

  public final boolean getIsCharging() {
    return isCharging;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnPhoneBatteryStateChanged)) return false;
    OnPhoneBatteryStateChanged that = (OnPhoneBatteryStateChanged) other;
    if (isCharging != that.isCharging) return false;
    return level == that.level;
  }

  @Override
  public int hashCode() {
    int result = Boolean.hashCode(isCharging);
    // Combines as 31 times the flag hash plus level: charging at level 50 gives 31*1231+50 =
    // 38211.
    result = 31 * result + Integer.hashCode(level);
    return result;
  }

  @Override
  public String toString() {
    return "OnPhoneBatteryStateChanged(isCharging=" + isCharging + ", level=" + level + ")";
  }
}
