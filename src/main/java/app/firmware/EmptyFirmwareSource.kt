package app.firmware

import app.boat.BoatFirmwareCPUId
import device.DeeperModel as DeviceModel

/**
 * Empty implementation of [SonarInfoSource] that returns empty firmware.
 */
class EmptyFirmwareSource : SonarInfoSource {

    /**
     * Always returns Firmware.Null, whatever the model and hardware version.
     */
    override fun getInfo(deeperModel: DeviceModel, hardwareVersion: BoatFirmwareCPUId): Firmware {
        return Firmware.Null
    }

    /**
     * Returns a new zero-length array, so callers always read no firmware bytes.
     */
    override fun getFileBytes(deeperModel: DeviceModel, hardwareVersion: BoatFirmwareCPUId): ByteArray {
        return byteArrayOf()
    }
}
