/*
 * A size listener that ignores every Size it receives.
 */
package app.marks.mapplace

import androidx.compose.ui.geometry.Size

object NoOpSizeListener : (Size) -> Unit {
    override fun invoke(size: Size) {

    }
}
