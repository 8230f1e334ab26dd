/*
 * Firmware update stages as connection statuses: Start with a message, Progress with a value, then
 * Finish or Failed.
 */
package app.device5

sealed interface FirmwareUpdateState : DeviceConnection.ConnectionStatus {
  data class Start(
    val updateMessage: String,
  ) : FirmwareUpdateState

  data class Progress(
    val progress: Float,
  ) : FirmwareUpdateState

  data object Finish : FirmwareUpdateState

  data object Failed : FirmwareUpdateState
}
