/*
 * Applies the missing map toast actions to the scan screen state; any other action returns the
 * state unchanged.
 */
package app.mission

import app.event2.OnDismissMissingMapToastClicked
import app.event2.OnUpdateMissingMapToastStateRequired
import app.scan.splitter.ScanScreenState

/**
 * Holds no state; an update replaces visibility, title and message together, while dismissing only
 * hides the toast and keeps its text.
 */
internal class AlertReducer {

    /** Shows, updates or dismisses the missing map toast. */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is OnUpdateMissingMapToastStateRequired -> state.copy(
            missingMapToastState = state.missingMapToastState.copy(
                isVisible = action.isVisible,
                title = action.title,
                message = action.message,
            ),
        )
        is OnDismissMissingMapToastClicked -> state.copy(
            missingMapToastState = state.missingMapToastState.copy(isVisible = false),
        )
        else -> state
    }
}
