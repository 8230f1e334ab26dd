/*
 * Overlay action recording a mark id and whether it is shared, printed as Share.
 */
package app.event2

data class MarkShared(
    val markId: String,
    val isShared: Boolean,
) : OverlayAction {

    override fun toString(): String = "Share(markId=$markId, isShared=$isShared)"
}
