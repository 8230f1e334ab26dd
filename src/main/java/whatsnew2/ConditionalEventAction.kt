/*
 * Dispatches OnSeeHowClicked at once when the filterState behind state is finished; otherwise it
 * starts that filterState with a BooleanEventAction, which dispatches the same event when invoked.
 */
package whatsnew2

import androidx.compose.runtime.MutableState
import app.event2.OnSeeHowClicked

class ConditionalEventAction(
    private val viewModel: ScanMapViewModel,
    private val state: MutableState<*>
) : () -> Unit {
    override operator fun invoke() {
        val filterState = state.getViewModel().filterState
        if (filterState.isFinished) {
            viewModel.dispatch(OnSeeHowClicked.INSTANCE)
        } else {
            filterState.start(BooleanEventAction(viewModel))
        }
    }
}
