/*
 * Connection result telling whether shallow mode is on and at which frequency.
 */
package app.device5

data class ShallowModeState(
  val isInShallowMode: Boolean,
  val frequency: SonarFrequency,
) : DeviceConnection.ConnectResult
