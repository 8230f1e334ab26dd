/*
 * Converts each reported IntSize to a float Size and passes it, with the held state, to
 * SizeStateHelper.updateState.
 */
package app.marks.mapplace

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

class ContainerSizeCallback(val state : MutableState<Size>): (IntSize) -> Unit {
    override fun invoke(size: IntSize) = SizeStateHelper.updateState(state,size.toSize())
}
