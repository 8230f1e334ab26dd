/*
 * Stateless FocusEvent, shared as INSTANCE, that also counts as an AuthenticationEvent.
 */
package app.event;

public final class EmailSubmitEvent implements FocusEvent {
    public static final EmailSubmitEvent INSTANCE = new EmailSubmitEvent();
}
