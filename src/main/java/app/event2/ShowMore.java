/*
 * Stateless OverlayAction compared by type only, with a constant hash and a reusable INSTANCE.
 */
package app.event2;

public final class ShowMore implements OverlayAction {

  public static final ShowMore INSTANCE = new ShowMore();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Null and SearchFieldActive both fail this check.
    if (!(other instanceof ShowMore)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -308693779;
  }

  @Override
  public String toString() {
    return "ShowMore";
  }
}
