/*
 * Payload-free signal value: all instances are equal, hash identically and print as the class
 * name.
 */
package app.event2;

public final class WifiIsTurnedOff {

  public static final WifiIsTurnedOff INSTANCE = new WifiIsTurnedOff();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // instanceof alone decides, rejecting null.
    if (!(other instanceof WifiIsTurnedOff)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -1262296537;
  }

  @Override
  public String toString() {
    return "WifiIsTurnedOff";
  }
}
