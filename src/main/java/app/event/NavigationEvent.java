/*
 * Marker subtype of AuthenticationEvent; it declares no methods and only groups navigation events.
 */
package app.event;

public interface NavigationEvent extends AuthenticationEvent {
}
