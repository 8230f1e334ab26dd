/*
 * Declares no methods, so implementing it only tags a type.
 */
package app.event2;

public interface MarkerEvent {
}
