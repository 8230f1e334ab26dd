/*
 * Hides a modal bottom sheet by launching the suspending hide() in scope, so plain callbacks can
 * trigger it.
 */
package app.scan.splitter

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class HideBottomSheetAction(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { state.hide() }
    }
}
