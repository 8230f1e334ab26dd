/*
 * Immutable event bundling three boolean flags, open, active and displayed-today, all of which
 * decide equality, hashing and the printed form.
 */
package app.event2;

public final class OnUpdateQSToastStateRequired {

  public final boolean isQuickSettingsOpen;

  public final boolean isQuickSettingsActive;

  public final boolean isDisplayedToday;

  /**
   * Three same-typed positional parameters: passing them out of order compiles but stores the
   * flags under the wrong names.
   */
  public OnUpdateQSToastStateRequired(
      boolean isQuickSettingsOpen,
      boolean isQuickSettingsActive,
      boolean isDisplayedToday) {
    this.isQuickSettingsOpen = isQuickSettingsOpen;
    this.isQuickSettingsActive = isQuickSettingsActive;
    this.isDisplayedToday = isDisplayedToday;
  }

  /**
   * Getter order differs from field order; each simply returns its final field.
   */
  public final boolean getIsDisplayedToday() {
    return isDisplayedToday;
  }

  public final boolean getIsQuickSettingsActive() {
    return isQuickSettingsActive;
  }

  public final boolean getIsQuickSettingsOpen() {
    return isQuickSettingsOpen;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnUpdateQSToastStateRequired)) return false;
    OnUpdateQSToastStateRequired that = (OnUpdateQSToastStateRequired) other;
    // Checks the flags in declaration order and stops at the first mismatch.
    if (isQuickSettingsOpen != that.isQuickSettingsOpen) return false;
    if (isQuickSettingsActive != that.isQuickSettingsActive) return false;
    return isDisplayedToday == that.isDisplayedToday;
  }

  @Override
  public int hashCode() {
    // A 31-based fold of the three flag hashes: open true, active false, displayed true gives
    // 1231, then 39398, then 1222569.
    int result = Boolean.hashCode(isQuickSettingsOpen);
    result = 31 * result + Boolean.hashCode(isQuickSettingsActive);
    result = 31 * result + Boolean.hashCode(isDisplayedToday);
    return result;
  }

  @Override
  public String toString() {
    return "OnUpdateQSToastStateRequired(isQuickSettingsOpen=" + isQuickSettingsOpen
        + ", isQuickSettingsActive=" + isQuickSettingsActive + ", isDisplayedToday="
        + isDisplayedToday + ")";
  }
}
