/*
 * Applies header visibility and phone battery actions to the scan screen state; other actions
 * return it unchanged.
 */
package app.mission

import app.event2.OnHideHeaderClicked
import app.event2.OnPhoneBatteryStateChanged
import app.event2.OnShowHeaderClicked
import app.math2.BatteryViewState
import app.scan.splitter.ScanScreenState

/**
 * Holds no state; the battery's level and charging flag replace the header's battery view
 * together, leaving visibility and readings as they are.
 */
internal class HeaderReducer {

    /** Shows or hides the scan header, and keeps the phone's battery that it shows. */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is OnHideHeaderClicked -> state.copy(headerState = state.headerState.copy(visible = false))
        is OnShowHeaderClicked -> state.copy(headerState = state.headerState.copy(visible = true))
        is OnPhoneBatteryStateChanged -> state.copy(
            headerState = state.headerState.copy(phoneBatteryState = BatteryViewState(action.level, action.isCharging)),
        )
        else -> state
    }
}
