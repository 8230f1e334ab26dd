/*
 * Overlay action to edit a mark, flagged when that mark is a place mark.
 */
package app.event2

data class Edit(val markId: String, val isPlaceMark: Boolean) : OverlayAction
