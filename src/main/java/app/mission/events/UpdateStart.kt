package app.mission.events

/**
 * A firmware update of the range extender starts, with the message to show.
 */
data class UpdateStart(val message: String) : ConnectionStatus.ConnectionPhase.DeviceEvent
