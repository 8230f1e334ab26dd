/*
 * A scan review event with no fields, shared as one instance.
 */
package app.event2

data object OnInfoClicked : MapScanEvent
