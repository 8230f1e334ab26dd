/*
 * Finished outcome as connection device data; prints "Finish", like FinishResult.
 */
package app.mission.events

data object FinishedState : ConnectionStatus.Connection.DeviceData {
    override fun toString(): String = "Finish"
}
