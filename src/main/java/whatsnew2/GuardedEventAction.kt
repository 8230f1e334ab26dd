/*
 * Dispatches OnConnectClicked at once, or starts the filterState behind state with a
 * BooleanResultAction that dispatches it later.
 */
package whatsnew2

import androidx.compose.runtime.MutableState
import app.event2.OnConnectClicked

class GuardedEventAction(
    private val viewModel: ScanMapViewModel,
    private val state: MutableState<*>
) : () -> Unit {
    override operator fun invoke() {
        val filterState = state.getViewModel().filterState
        // Only an unfinished and paused filterState reaches start; unfinished but not paused still
        // dispatches directly.
        if (filterState.isFinished || !filterState.isPaused) {
            viewModel.dispatch(OnConnectClicked.INSTANCE)
        } else {
            filterState.start(BooleanResultAction(viewModel))
        }
    }
}
