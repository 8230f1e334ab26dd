/*
 * Stateless AuthenticationEvent exposed as INSTANCE; having no fields, instances differ only by
 * identity.
 */
package app.event;

public final class DismissEvent implements AuthenticationEvent {
    public static final DismissEvent INSTANCE = new DismissEvent();
}
