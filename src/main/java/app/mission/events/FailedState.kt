/*
 * Failed outcome as connection device data; prints "Failed", like FailedResult.
 */
package app.mission.events

data object FailedState : ConnectionStatus.Connection.DeviceData {
    override fun toString(): String = "Failed"
}
