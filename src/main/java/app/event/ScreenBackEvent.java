/*
 * Stateless NavigationEvent held in INSTANCE; it carries no data and compares by identity.
 */
package app.event;

public final class ScreenBackEvent implements NavigationEvent {
    public static final ScreenBackEvent INSTANCE = new ScreenBackEvent();
}
