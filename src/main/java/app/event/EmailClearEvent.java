/*
 * Stateless FocusEvent held in INSTANCE; through FocusEvent it is also an AuthenticationEvent.
 */
package app.event;

public final class EmailClearEvent implements FocusEvent {
    public static final EmailClearEvent INSTANCE = new EmailClearEvent();
}
