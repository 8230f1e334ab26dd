/*
 * Renders a three-part stepper row (a decrement button, the current value as text, and an
 * increment button) driven entirely by a StepperState. The state decides whether the row shows,
 * which button is enabled and how each icon is tinted, and the composable keeps no state of its
 * own beyond two remembered interaction sources. Presses reach the caller's onDecrement and
 * onIncrement lambdas through repeatingClickable with a minDelay of 500L, so the IconButtons' own
 * onClick stays empty.
 */
package app.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.fishing.model.StepperState
import app.notification.IconResources
import app.ui.repeatingClickable
import ui.theme.AppColors

/**
 * Fixed height for the whole row; it is public, so other code can read it.
 */
val ButtonHeight = 48.dp
/**
 * Only a lower bound: the row can grow wider if the caller's modifier or its content needs more
 * room.
 */
val MinWidth = 188.dp

/**
 * Shows the row only while state.isVisible is true, animating it in and out; taps and held
 * presses reach onIncrement and onDecrement through repeatingClickable.
 */
@Composable
fun Stepper(
    state: StepperState,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    modifier: Modifier = Modifier,
) = AnimatedVisibility(
    visible = state.isVisible
) {
    // The caller's modifier comes first, with height and minimum width added after it;
    // SpaceBetween pins the buttons to the two ends and leaves the text between them with equal
    // gaps.
    Row(
        modifier = modifier
            .height(ButtonHeight)
            .widthIn(min = MinWidth),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // remember keeps one source across recompositions; without it, each recomposition would
        // hand repeatingClickable a new source.
        val decrementInteractionSource = remember { MutableInteractionSource() }
        // The decrement button is gated by isEndButtonOn, and the same flag goes to both
        // repeatingClickable and IconButton.
        val decrementEnabled = state.isEndButtonOn

        // Clicks are handled by repeatingClickable, so the button's own onClick does nothing.
        IconButton(
            modifier = Modifier.repeatingClickable(
                enabled = decrementEnabled,
                interactionSource = decrementInteractionSource,
                minDelay = 500L,
                onClick = { onDecrement() }
            ),
            enabled = state.isEndButtonOn,
            onClick = {}
        ) {
            // The tint follows the same isEndButtonOn check as the enabled flag, so a button that
            // can't act is drawn in charcoal.
            val color = if (state.isEndButtonOn) {
                MaterialTheme.colors.secondary
            } else {
                AppColors.colorCharcoal
            }
            Icon(
                painterResource(IconResources.decrement),
                null,
                modifier = Modifier.size(24.dp),
                tint = color
            )
        }
        // topValue is shown exactly as given, with no formatting here.
        Text(
            text = state.topValue,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.subtitle1
        )
        // A separate source from the decrement one, so each button tracks its own presses.
        val incrementInteractionSource = remember { MutableInteractionSource() }
        // The increment button is gated by isStartButtonOn.
        val incrementEnabled = state.isStartButtonOn
        IconButton(
            modifier = Modifier.repeatingClickable(
                enabled = incrementEnabled,
                interactionSource = incrementInteractionSource,
                minDelay = 500L,
                onClick = { onIncrement() },
            ),
            enabled = state.isStartButtonOn,
            onClick = {},
        ) {
            // Same rule as the decrement tint, driven by isStartButtonOn.
            val color = if (state.isStartButtonOn) {
                MaterialTheme.colors.secondary
            } else {
                AppColors.colorCharcoal
            }
            // A null content description leaves the icon without a label for accessibility
            // services.
            Icon(
                painter = painterResource(IconResources.increment),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = color
            )
        }
    }
}
