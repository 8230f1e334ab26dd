/*
 * Suspend block for launching that waits 10 milliseconds, then shows the bottom sheet and suspends
 * until it is shown; scope goes unused.
 */
package app.events3

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowSheetSuspend(
    private val state: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val delayMs = 10.toLong()
        delay(delayMs)

        state.show()
    }
}
