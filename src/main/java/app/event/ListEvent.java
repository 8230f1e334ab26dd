/*
 * Marker subtype of AuthenticationEvent with no methods of its own.
 */
package app.event;

public interface ListEvent extends AuthenticationEvent {
}
