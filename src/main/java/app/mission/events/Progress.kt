/*
 * A progress value carried as connection device data, compared by value.
 */
package app.mission.events

data class Progress(val progress: Float) : ConnectionStatus.Connection.DeviceData
