package app.device5

/** A position that the bait boat's GPS reports, as a connect result. */
data class GpsData(
    val latitude: Double,
    val longitude: Double,
) : DeviceConnection.ConnectResult
