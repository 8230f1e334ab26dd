package app.mission.events

/**
 * The home point's status, as the native number that the bait boat reports.
 */
data class HomePointStatus(val status: Int) : ConnectionStatus.ConnectionAttempt
