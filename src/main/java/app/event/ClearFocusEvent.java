/*
 * Stateless AuthenticationEvent held in INSTANCE; it carries no data and compares by identity.
 */
package app.event;

public final class ClearFocusEvent implements AuthenticationEvent {
    public static final ClearFocusEvent INSTANCE = new ClearFocusEvent();
}
