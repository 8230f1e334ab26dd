package app.connection2

import app.device5.Device

interface PairingGateway {
  fun hasPairedDevice(deviceId: String): Boolean

  /**
   * Pairs the phone with the device; true once paired.
   */
  suspend fun sendMessage(device: Device.ScannedDevice): Boolean
}
