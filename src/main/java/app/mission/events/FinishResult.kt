/*
 * Finishing outcome of a connection phase; prints "Finish", like FinishedState.
 */
package app.mission.events

data object FinishResult : ConnectionStatus.ConnectionPhase.DeviceEvent {
    override fun toString(): String = "Finish"
}
