/*
 * Stateless event value; all instances are equal, share one constant hash, and print as their
 * class name.
 */
package app.event2;

public final class OnDismissNotification {

  public static final OnDismissNotification INSTANCE = new OnDismissNotification();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Null yields false through instanceof.
    if (!(other instanceof OnDismissNotification)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -1290555767;
  }

  @Override
  public String toString() {
    return "OnDismissNotification";
  }
}
