package app.mission.events

/**
 * The GPS status changed; gpsStatus is its native number.
 */
data class GpsStatusChanged(val gpsStatus: Int) : ConnectionStatus.ConnectionAttempt
