/*
 * Marker subtype of Event that adds no members; OnTitleFocusChanged implements it.
 */
package app.zaldetro.ui;

public interface FocusChangeEvent extends Event {
}
