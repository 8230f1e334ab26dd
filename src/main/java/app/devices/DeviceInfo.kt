package app.devices

import app.device5.Device

/**
 * The sonar last connected to and its hardware versions, kept in the app's settings;
 * ConnectionStore is the one the app builds.
 */
interface DeviceInfo {
    /** The firmware version of the sonar last connected to. */
    fun getLastDeviceName(): String?

    fun saveConnection(connector: Device)

    fun loadConnection(): Device?

    /** The hardware version of the sonar last connected to. */
    fun getStoredId(): String?

    fun saveHardwareInfo(
        bootloaderVersion: String,
        firmwareVersion: String,
        hardwareVersion: String,
        macAddress: String,
        mcuId: String,
    )

    fun clearConnection()

    /** The MAC address of the sonar last connected to. */
    fun getStoredModel(): String?

    /** The bootloader version of the sonar last connected to. */
    fun getStoredSerial(): String?
}
