/*
 * Marker subtype of AuthenticationEvent; it adds no methods and only groups events.
 */
package app.event;

public interface FocusEvent extends AuthenticationEvent {
}
