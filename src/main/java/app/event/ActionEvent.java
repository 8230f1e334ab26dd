/*
 * Marker interface grouping action events under AuthenticationEvent; it adds no methods.
 */
package app.event;

public interface ActionEvent extends AuthenticationEvent {
}
