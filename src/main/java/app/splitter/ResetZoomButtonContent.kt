package app.splitter

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.components.ComponentFloatingActionButton
import app.fishing.model.ComponentFloatingActionButtonState
import eu.eldenia.fishdeeper.R
import ui.theme.AppColors

/**
 * The Composable content definition for the "Reset Zoom" floating action button in the split view.
 *
 * This class follows the invoke operator pattern, allowing it to be called as a function. It
 * remembers the state of the [ComponentFloatingActionButton] (fixed colors and the reset zoom
 * icon) and renders the button. It receives a callback lambda to execute when the button is
 * clicked.
 *
 * @property onClick A lambda to be executed when the button is pressed.
 */
class ResetZoomButtonContent(
    private val onClick: () -> Unit,
) {

    /**
     * Invoke operator to render the button content.
     *
     * This Composable function remembers the button state (background color, icon color and the
     * reset zoom icon) and renders the button, wiring the provided `onClick` lambda to its click
     * listener. The visibility scope is not used.
     *
     * @param animatedVisibilityScope The scope of the surrounding animated visibility.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // remember keeps this one state object across recompositions, so the button is not given a
        // fresh state on every pass. Nothing in this class writes to it, so the red background,
        // white icon and reset zoom icon stay fixed.
        val floatingButtonState = remember {
            mutableStateOf(
                ComponentFloatingActionButtonState(
                    backgroundColor = AppColors.colorRed,
                    iconColor = AppColors.colorWhite,
                    iconResId = R.drawable.ic_reset_zoom,
                )
            )
        }

        // onClick is passed through unchanged, so each tap on the button calls the lambda given to
        // the constructor directly.
        ComponentFloatingActionButton(
            state = floatingButtonState.value,
            onClick = onClick,
        )
    }
}
