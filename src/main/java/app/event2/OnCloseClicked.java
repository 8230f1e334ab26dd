/*
 * Payload-free value, separate from OnCloseButtonClicked: the two types never compare equal.
 */
package app.event2;

public final class OnCloseClicked {

  public static final OnCloseClicked INSTANCE = new OnCloseClicked();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnCloseClicked)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Fixed hash agrees with type-only equality.
    return 1825410971;
  }

  @Override
  public String toString() {
    return "OnCloseClicked";
  }
}
