package app.mission.events

/**
 * A firmware update of the sonar starts, with the message to show.
 */
data class UpdateStageStart(val message: String) : ConnectionStatus.Connection.DeviceData
