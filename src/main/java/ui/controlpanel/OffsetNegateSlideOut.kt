/*
 * Negates the full height, so the exit slide ends fully above the top edge.
 */
package ui.controlpanel

object OffsetNegateSlideOut : (Int) -> Int {
    override fun invoke(fullHeight: Int) = -fullHeight
}
