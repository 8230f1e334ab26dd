package app.device5

/**
 * A position fix of the bait boat.
 */
data class WelmeNoLocationEvent(val lat: Double, val lng: Double) : DeviceConnection.ConnectResult
