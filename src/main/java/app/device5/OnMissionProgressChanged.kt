/*
 * A connect result that pairs a mission's progress with its remaining time.
 */
package app.device5

data class OnMissionProgressChanged(val progress: Float, val remainingTime: Long) : DeviceConnection.ConnectResult
