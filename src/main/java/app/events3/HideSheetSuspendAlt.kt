/*
 * Suspend block for launching that hides the given bottom sheet and suspends until done; scope
 * goes unused.
 */
package app.events3

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class HideSheetSuspendAlt(
    private val state: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.hide()
    }
}
