/*
 * The overlay-action form, which carries the mark's string id just as DeleteMarkAction does.
 */
package app.event2

data class DeleteMarkRequest(val markId: String) : OverlayAction
