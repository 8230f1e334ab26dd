package app.device5

import app.connection2.SonarType
import app.storage.DeviceTypeDetector

// True when the device name is detected as a bait boat
fun Device.hasMatchingName() = DeviceTypeDetector().getConfig(name) == SonarType.WelmeNo.INSTANCE

/**
 * These checks go by subclass, never by the device name or MAC.
 */
val Device.isScannedDevice: Boolean
  get() = this is Device.ScannedDevice

val Device.isPairedDevice: Boolean
  get() = this is Device.PairedDevice
