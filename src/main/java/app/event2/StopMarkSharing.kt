/*
 * An overlay action that names the mark by its string id.
 */
package app.event2

data class StopMarkSharing(val markId: String) : OverlayAction
