package app.mission

import app.event2.SetScanMode
import app.scan.splitter.ScanScreenState

internal class ScanSettingsReducer {

    /** Keeps the scan mode that the scan runs in. */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is SetScanMode -> state.copy(scanMode = action.scanMode)
        else -> state
    }
}
