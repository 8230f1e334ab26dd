/*
 * Suspends until the bottom sheet state finishes hiding; the scope argument is not used.
 */
package whatsnew2

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class HideSheetAction(private val state: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        state.hide()
    }
}
