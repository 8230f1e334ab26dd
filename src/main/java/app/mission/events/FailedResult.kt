/*
 * Failure outcome of a connection phase; prints "Failed", like FailedState.
 */
package app.mission.events

data object FailedResult : ConnectionStatus.ConnectionPhase.DeviceEvent {
    override fun toString(): String = "Failed"
}
