/*
 * Composable row content that shows the go-to-spot function buttons at the height from
 * getButtonSize, forwarding each click's ActionType to onClick.
 */
package app.marks.mapplace

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.quadadex.ActionType
import app.mapitem.GoToSpotState

class GoToSpotRow(val goToSpotState: GoToSpotState,
val onClick: (ActionType) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: RowScope,
        maxItemWidth: Dp
    ) {
        // The bare true fills the fourth parameter by position, between the named arguments.
        showGoToSpotFunctionButtons(
            goToSpotState = goToSpotState,
            maxItemWidth = maxItemWidth,
            height = getButtonSize(),
            true,
            onClick = onClick
        )
    }
}
