/*
 * Marker subtype of AuthenticationEvent grouping toggle events; it declares no methods.
 */
package app.event;

public interface ToggleEvent extends AuthenticationEvent {
}
