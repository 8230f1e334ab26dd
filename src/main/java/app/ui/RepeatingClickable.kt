/*
 * Fires a click as soon as the pointer goes down, then keeps firing while it stays pressed, with a
 * shorter wait between clicks each time. Each gesture launches a repeating job in a scope that
 * outlives the single gesture, and the gesture loop cancels that job on release or cancellation.
 */
package app.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Repeats [onClick] with a decreasing delay when pressed. */
fun Modifier.repeatingClickable(
    interactionSource: InteractionSource,
    /** Only repeat when this is true. */
    enabled: Boolean,
    initialDelay: Long = 1_000L,
    minDelay: Long = 5L,
    /** Between 0 and 1. */
    factor: Float = 0.2f,
    onClick: () -> Unit,
): Modifier = composed {
    val currentOnClick by rememberUpdatedState(onClick)

    // Keyed on enabled, so the handler restarts when it changes; the loop reads the value captured
    // here.
    pointerInput(interactionSource, enabled) {
        coroutineScope {
            awaitEachGesture {
                val down = awaitFirstDown(requireUnconsumed = false)

                val repeatingJob = launch {
                    var delayTime = initialDelay
                    while (enabled && down.pressed) {
                        currentOnClick()
                        delay(delayTime)

                        // With the defaults, the waits go 1000, 800, 640, 512 ms and so on, never
                        // dropping below minDelay, which is 5.
                        delayTime = (delayTime - delayTime * factor).toLong().coerceAtLeast(minDelay)
                    }
                }

                waitForUpOrCancellation()
                repeatingJob.cancel()
            }
        }
    }
}
