/*
 * Turns the suspend sheet hide into a no-argument callback. invoke launches that hide on scope and
 * returns without waiting for it.
 */
package app.scan.splitter

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class HideSheetAction(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch(
            block = HideSheetCoroutine(state)
        )
    }
}
