package app.firmware

import device.DeviceModel

/**
 * Empty implementation of [SonarInfoSource] that returns empty firmware.
 */
class EmptyFirmwareSource : SonarInfoSource {

    /**
     * Always returns Firmware.NullFirmware, whatever the model and hardware version.
     */
    override fun getInfo(deeperModel: DeviceModel, hardwareVersion: Int): Firmware {
        return Firmware.NullFirmware
    }

    /**
     * Returns a new zero-length array, so callers always read no firmware bytes.
     */
    override fun getFileBytes(deeperModel: DeviceModel, hardwareVersion: Int): ByteArray {
        return byteArrayOf()
    }
}
