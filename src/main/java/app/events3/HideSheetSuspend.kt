/*
 * Suspend block for CoroutineScope.launch that hides the given bottom sheet, suspending until it
 * is hidden; the scope argument is unused.
 */
package app.events3

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class HideSheetSuspend(
    private val state: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        state.hide()
    }
}
