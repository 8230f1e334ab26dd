package app.device5

import android.location.Location

/**
 * The bait boat's home point, as set on the boat.
 */
data class HomePointReceived(val location: Location) : DeviceConnection.ConnectResult
