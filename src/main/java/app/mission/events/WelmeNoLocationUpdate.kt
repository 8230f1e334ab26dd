package app.mission.events

/**
 * A position fix of the bait boat.
 */
data class WelmeNoLocationUpdate(val latitude: Double, val longitude: Double) : ConnectionStatus.ConnectionAttempt
