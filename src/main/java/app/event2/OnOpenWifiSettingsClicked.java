/*
 * Data-free event whose instances are interchangeable; INSTANCE avoids allocating new copies.
 */
package app.event2;

public final class OnOpenWifiSettingsClicked {

  public static final OnOpenWifiSettingsClicked INSTANCE = new OnOpenWifiSettingsClicked();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Only the runtime type matters; there are no fields to compare.
    if (!(other instanceof OnOpenWifiSettingsClicked)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 2098317305;
  }

  @Override
  public String toString() {
    return "OnOpenWifiSettingsClicked";
  }
}
