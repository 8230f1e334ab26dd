package app.event2

import maintenance.NetworkAvailability

/**
 * Asks the scan screen's middlewares to load what they fetch from the network (water info,
 * contests, map packages, blocked sonars); ConnectivityMiddleware sends one on every change of the
 * network, and the request is enabled while the network is validated.
 */
data class WaterInfoRequestAction(val request: WaterInfoRequest, val availability: NetworkAvailability = NetworkAvailability.NotAvailable) {
    constructor(availability: NetworkAvailability) : this(WaterInfoRequest(availability.validated), availability)

    val payload: WaterInfoRequest get() = request
}

/** Whether network requests may go out now. */
data class WaterInfoRequest(val enabled: Boolean) {
    val isEnabled: Boolean get() = enabled
}
