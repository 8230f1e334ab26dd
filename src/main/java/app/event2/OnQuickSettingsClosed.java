/*
 * Fieldless event; every instance equals every other, and INSTANCE is the shared one.
 */
package app.event2;

public final class OnQuickSettingsClosed {

  public static final OnQuickSettingsClosed INSTANCE = new OnQuickSettingsClosed();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // It never equals OnQuickSettingsOpened, a separate class.
    if (!(other instanceof OnQuickSettingsClosed)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -1871754247;
  }

  @Override
  public String toString() {
    return "OnQuickSettingsClosed";
  }
}
