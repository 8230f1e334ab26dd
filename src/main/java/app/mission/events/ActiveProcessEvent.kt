package app.mission.events

/**
 * The gadget's active process changed; process is its native number.
 */
data class ActiveProcessEvent(val process: Int) : ConnectionStatus.ConnectionAttempt
