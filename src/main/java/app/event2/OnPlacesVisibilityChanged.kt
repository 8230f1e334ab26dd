/*
 * Implements both MapEvent and MapScanEvent, so handlers of either type can accept it.
 */
package app.event2

data class OnPlacesVisibilityChanged(val value: Boolean) : MapEvent, MapScanEvent
