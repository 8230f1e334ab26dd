package app.device5

/**
 * The bait boat's GPS precision (HDOP) as it reports it.
 */
data class CynoLioViewModel(val value: Int) : DeviceConnection.ConnectResult
