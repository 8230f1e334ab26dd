/*
 * Value with no fields; equals accepts any OnConnectClicked and toString prints the bare class
 * name.
 */
package app.event2;

public final class OnConnectClicked {

  public static final OnConnectClicked INSTANCE = new OnConnectClicked();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnConnectClicked)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Every instance hashes alike.
    return 1202793833;
  }

  @Override
  public String toString() {
    return "OnConnectClicked";
  }
}
