/*
 * Adapts ComponentSlider into an AnimatedVisibilityScope content lambda, drawing the held slider
 * state and passing each value change straight to onValueChange.
 */
package app.scan.splitter

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import app.components.ComponentSlider
import app.fishing.model.ComponentSliderState

private class AnimatedVisibilityContent(
    private val sliderState: ComponentSliderState,
    private val onValueChange: (Float) -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        ComponentSlider(state = sliderState, onValueChanged = onValueChange)
    }
}
