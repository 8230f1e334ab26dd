/*
 * Lays out a row of go-to-spot function buttons, a 4.dp gap, then the go-to-spot button widened to
 * span count item slots. The button's measured size lives in remembered state. SizeStateUpdater
 * writes it through the companion's updateSizeState, and each composition reads it through getSize
 * to set the function buttons' height. Until a size arrives the state holds Size.Zero, so that
 * height is 0.dp.
 */
package app.marks.mapplace

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.quadadex.ActionType
import app.mapitem.GoToSpotState
import ui.theme.Spacers

class GoToSpotSizedRow(val  density :  Density,
                       val goToSpotState: GoToSpotState,
                       val onClick: (ActionType) -> Unit,
val count: Int, val spacing: Dp, val onAction: () -> Unit) {

    @Composable
    operator fun invoke(scope: RowScope, maxItemWidth: Dp) {
        // Measured size of the go-to-spot button; its height is reused for the function buttons.
        val sizeState = remember { mutableStateOf(Size.Zero) }
        // toDpSize turns pixels into dp; for example, a 96 px height at density 2.0 gives 48.dp.
        val sizeDP = density.toDpSize(getSize(sizeState))

        // These buttons are composed before the go-to-spot button, so they use the height from the
        // last reported measurement.
        showGoToSpotFunctionButtons(
            goToSpotState = goToSpotState,
            maxItemWidth = maxItemWidth,
            height = sizeDP.height,
            onClick = onClick,
            floating = false
        )

        Spacers.spacerHorizontal(4.dp)

        // Spacing counts one gap between each pair of items; e.g. 40.dp × 2 + 4.dp × 1 = 84.dp.
        val gotoWidth =  maxItemWidth * count + spacing * (count - 1).coerceAtLeast(0)
        val myModifier = Modifier.width(gotoWidth)
        showGoToSpotButton(
            modifier = myModifier,
            goToSpotState = goToSpotState,
            onAction = onAction,
            onSizedConsumer = remember(sizeState) { SizeStateUpdater(sizeState) }
        )
    }

    companion object {
        /**
         * SizeStateUpdater calls this; it only delegates to setSize.
         */
        fun updateSizeState(state: MutableState<Size>, size: Size) = setSize(state, size)

        fun getSize(sizeState: MutableState<Size>) = sizeState.value

        fun setSize(state: MutableState<Size>, size: Size) { state.value = size }
    }
}
