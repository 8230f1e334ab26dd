/*
 * A connection attempt event with mission progress and remaining time.
 */
package app.mission.events

data class OnMissionProgressChanged(val progress: Float, val remainingTime: Long) : ConnectionStatus.ConnectionAttempt
