/*
 * Returns minus the full height, so 800 gives -800 and the enter slide starts just above the top
 * edge.
 */
package ui.controlpanel

object OffsetNegateSlideIn : (Int) -> Int {
    override fun invoke(fullHeight: Int) = -fullHeight
}
