/*
 * A field-less overlay action that does not identify the closed mark.
 */
package app.event2

data object MarkDetailsClosed : OverlayAction
