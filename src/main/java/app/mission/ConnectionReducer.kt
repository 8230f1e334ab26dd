package app.mission

import app.event2.WaterInfoRequestAction
import app.mission2.DeviceStateAction
import app.mission2.DeviceStateUpdated
import app.scan.splitter.ScanScreenState

internal class ConnectionReducer {

    /**
     * The connected gadget's new state becomes the realtime device, a reviewed scan's sonar the
     * history device; the phone's network is kept as ConnectivityMiddleware reports it.
     */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is DeviceStateAction -> state.copy(realtimeDevice = action.deviceState)
        is DeviceStateUpdated -> state.copy(historyDevice = action.deviceState)
        is WaterInfoRequestAction -> state.copy(networkAvailability = action.availability)
        else -> state
    }
}
