/*
 * A progress value carried as a connection phase device event.
 */
package app.mission.events

data class ProgressUpdate(val progress: Float) : ConnectionStatus.ConnectionPhase.DeviceEvent
