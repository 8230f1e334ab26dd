/*
 * Stateless event value compared by type alone, with a reusable INSTANCE and a constant hash.
 */
package app.event2;

public final class OnQuickSettingsOpened {

  public static final OnQuickSettingsOpened INSTANCE = new OnQuickSettingsOpened();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnQuickSettingsOpened)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -1524813066;
  }

  @Override
  public String toString() {
    // Prints only the class name.
    return "OnQuickSettingsOpened";
  }
}
