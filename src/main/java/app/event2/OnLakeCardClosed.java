/*
 * A payload-free event; any two instances are equal, and INSTANCE is the shared copy.
 */
package app.event2;

public final class OnLakeCardClosed {

  public static final OnLakeCardClosed INSTANCE = new OnLakeCardClosed();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnLakeCardClosed)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Fixed hash matches that equality.
    return -66175721;
  }

  @Override
  public String toString() {
    return "OnLakeCardClosed";
  }
}
