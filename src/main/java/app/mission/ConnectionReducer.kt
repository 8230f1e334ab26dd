package app.mission

import app.mission2.DeviceStateAction
import app.scan.splitter.ScanScreenState

internal class ConnectionReducer {

    /** The connected gadget's new state becomes the realtime device. */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is DeviceStateAction -> state.copy(realtimeDevice = action.deviceState)
        else -> state
    }
}
