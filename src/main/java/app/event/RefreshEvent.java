/*
 * Stateless AuthenticationEvent held in INSTANCE, not grouped under any sub-interface.
 */
package app.event;

public final class RefreshEvent implements AuthenticationEvent {
    public static final RefreshEvent INSTANCE = new RefreshEvent();
}
