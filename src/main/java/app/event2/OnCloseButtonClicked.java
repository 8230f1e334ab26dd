/*
 * Data-free event whose instances are interchangeable; use INSTANCE rather than constructing new
 * ones.
 */
package app.event2;

public final class OnCloseButtonClicked {

  public static final OnCloseButtonClicked INSTANCE = new OnCloseButtonClicked();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // The type check alone decides equality; null fails it.
    if (!(other instanceof OnCloseButtonClicked)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -2061699936;
  }

  @Override
  public String toString() {
    return "OnCloseButtonClicked";
  }
}
