/*
 * No-argument callback that launches a coroutine in the given scope to hide the sheet, so
 * non-suspending UI events such as clicks can trigger it.
 */
package app.events3

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchHideSheet(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = HideSheetSuspend(state))
    }
}
