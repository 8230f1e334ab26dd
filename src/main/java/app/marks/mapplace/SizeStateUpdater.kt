/*
 * A size callback that stores each reported Size into its state through
 * GoToSpotSizedRow.updateSizeState.
 */
package app.marks.mapplace

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size

class SizeStateUpdater(val state : MutableState<Size>): (Size) -> Unit {
    override operator fun invoke (size: Size) =  GoToSpotSizedRow.updateSizeState(state, size)
}
