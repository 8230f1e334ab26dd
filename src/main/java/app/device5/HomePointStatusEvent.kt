package app.device5

/**
 * The home point's status, as the native number that the bait boat reports.
 */
data class HomePointStatusEvent(val status: Int) : DeviceConnection.ConnectResult
