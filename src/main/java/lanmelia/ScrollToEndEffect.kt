/*
 * Suspends while animating the given scroll state to its maximum offset.
 */
package lanmelia

import androidx.compose.foundation.ScrollState

private suspend fun ScrollToEndEffect(state: ScrollState) {
    state.animateScrollTo(state.maxValue)
}
