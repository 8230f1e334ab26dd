/*
 * Stateless AuthenticationEvent exposed as INSTANCE; it carries no data at all.
 */
package app.event;

public final class RetryEvent implements AuthenticationEvent {
    public static final RetryEvent INSTANCE = new RetryEvent();
}
