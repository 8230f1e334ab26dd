package app.mission.events

/**
 * The bait boat reached the target point with this index.
 */
data class ReachPointEvent(val point: Int) : ConnectionStatus.ConnectionAttempt
