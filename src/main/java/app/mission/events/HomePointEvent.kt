package app.mission.events

/**
 * The bait boat has set its home point at these coordinates.
 */
data class HomePointEvent(val latitude: Double, val longitude: Double) : ConnectionStatus.ConnectionAttempt
