package app.splitter

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.devices.OfferCountDownTimerView
import app.devices.ProductOfferTimerState

/**
 * Composable content for a capsule that displays a product offer timer.
 *
 * Uses the `invoke` operator to render a [OfferCountDownTimerView]. The timer's state and click
 * behavior are passed in from the caller.
 *
 * @property state The current state of the product offer timer.
 * @property onClick A lambda to be executed when the timer view is tapped.
 */
class CapsuleActionContent(
    private val state: ProductOfferTimerState,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The state and click handler go through unchanged. This wrapper only fits the timer view
        // to an invoke that takes an AnimatedVisibilityScope, like the other contents in this
        // package.
        OfferCountDownTimerView(
            state = state,
            onClick = onClick,
        )
    }
}
