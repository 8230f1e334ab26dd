package app.device5

/**
 * The bait boat reached the target point with this index.
 */
data class ReachPoint(val point: Int) : DeviceConnection.ConnectResult
