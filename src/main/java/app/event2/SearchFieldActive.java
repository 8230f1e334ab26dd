/*
 * Fieldless OverlayAction whose instances are all equal; INSTANCE is the shared copy.
 */
package app.event2;

public final class SearchFieldActive implements OverlayAction {

  public static final SearchFieldActive INSTANCE = new SearchFieldActive();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Does not equal ShowMore, though both are OverlayActions.
    if (!(other instanceof SearchFieldActive)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -646082576;
  }

  @Override
  public String toString() {
    return "SearchFieldActive";
  }
}
