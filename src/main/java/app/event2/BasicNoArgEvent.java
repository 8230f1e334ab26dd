/*
 * Provides one shared NoArgEvent instance; equality falls back to object identity.
 */
package app.event2;

public final class BasicNoArgEvent implements NoArgEvent {

  public static final BasicNoArgEvent INSTANCE = new BasicNoArgEvent();
}
