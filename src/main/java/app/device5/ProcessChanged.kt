/*
 * Connection result reporting a changed gadget process state.
 */
package app.device5

data class ProcessChanged(
  val process: GadgetProcessState,
): DeviceConnection.ConnectResult
