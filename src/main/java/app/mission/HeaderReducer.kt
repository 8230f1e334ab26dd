package app.mission

import app.event2.OnHideHeaderClicked
import app.event2.OnShowHeaderClicked
import app.scan.splitter.ScanScreenState

internal class HeaderReducer {

    /** Shows or hides the scan header. */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is OnHideHeaderClicked -> state.copy(headerState = state.headerState.copy(visible = false))
        is OnShowHeaderClicked -> state.copy(headerState = state.headerState.copy(visible = true))
        else -> state
    }
}
