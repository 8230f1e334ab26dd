/*
 * Suspend block that HideSheetAction launches. It suspends in state.hide() until the sheet reaches
 * its hidden state.
 */
package app.scan.splitter

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class HideSheetCoroutine(
    private val state: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.hide()
    }
}
