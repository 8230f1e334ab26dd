/*
 * Payload-free event with a shared INSTANCE; equals accepts any OnShowHeaderClicked and rejects
 * everything else.
 */
package app.event2;

public final class OnShowHeaderClicked {

  public static final OnShowHeaderClicked INSTANCE = new OnShowHeaderClicked();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnShowHeaderClicked)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Fixed hash agrees with that type-only equality.
    return -2032656431;
  }

  @Override
  public String toString() {
    return "OnShowHeaderClicked";
  }
}
