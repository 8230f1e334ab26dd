/*
 * Fades a near-opaque slate panel in and out over a title and an optional subtitle. Because
 * InfoOverlayState is a data class, any state with an empty title and a null subtitle equals
 * empty() and hides the panel.
 */
package welmeno.statusbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ui.theme.AppColors

@Composable
fun InfoOverlay(state: InfoOverlayState, modifier: Modifier = Modifier) {

    // Gives the content lambda the latest state on each recomposition.
    val currentState = rememberUpdatedState(state)

    AnimatedVisibility(
        visible = currentState.value != InfoOverlayState.empty(),
        enter = fadeIn(),
        exit = fadeOut()
    )
    {
        Box(
            modifier = Modifier

                .background(
                    AppColors.colorSlate.copy(alpha=0.97f),

                ),


            contentAlignment = Alignment.TopStart
        ) {
            TitleSubtitleColumn(
                title = currentState.value.title,
                modifier = modifier,
                subtitle = currentState.value.subtitle
            )

        }
    }
}
