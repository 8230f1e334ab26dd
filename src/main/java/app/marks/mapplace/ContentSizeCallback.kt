/*
 * Has the same shape as the container callback: each reported IntSize becomes a Size and goes with
 * its state to SizeStateHelper.updateState.
 */
package app.marks.mapplace

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

class ContentSizeCallback(val state : MutableState<Size>):
    (IntSize) -> Unit {
    override fun invoke(size: IntSize) = SizeStateHelper.updateState(state, size.toSize())
}
