package app.events3

import androidx.compose.material.ModalBottomSheetState
import bt.CoroutineScope
import bt.launch

/**
 * Fire-and-forget: invoke returns at once, and the hide runs later in scope.
 */
class LaunchHideSheet(
    private val scope: bt.CoroutineScope,
    private val state: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = HideSheetSuspend(state))
    }
}
