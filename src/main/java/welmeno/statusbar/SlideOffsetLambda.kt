/*
 * Slide offset with x at 0 and y at the height stored in the size state, read on each call.
 * Density is ignored, so a height of 48 gives (0, 48).
 */
package welmeno.statusbar

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

private class SlideOffsetLambda(private val size: MutableState<IntSize>) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = IntOffset(0, this.size.value.height)
}
