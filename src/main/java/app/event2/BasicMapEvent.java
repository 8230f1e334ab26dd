/*
 * Shared MapEvent instance; equality is inherited object identity, with no overrides.
 */
package app.event2;

public final class BasicMapEvent implements MapEvent {

  public static final BasicMapEvent INSTANCE = new BasicMapEvent();
}
