/*
 * Only a MapScanEvent, not a MapEvent, unlike the depth labels and boat ramps toggles.
 */
package app.event2

data class OnContoursVisibilityChanged(val value: Boolean) : MapScanEvent
