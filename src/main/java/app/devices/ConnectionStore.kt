/*
 * Keeps the remembered device and its hardware versions in AppPreferences, using the Context it
 * holds. saveConnection stores the device's MAC, its name and an integer tag from
 * getConnectionType. loadConnection reads these back, and createConnection turns the tag into the
 * matching Device subtype. The two mappings must agree: 1 is ScannedDevice and 2 is PairedDevice.
 */
package app.devices

import android.content.Context
import app.device5.Device
import app.prefs.AppPreferences

class ConnectionStore(
    private val context: Context,
    private val appSettings: AppPreferences
) : DeviceInfo {

    override fun getLastDeviceName(): String? {
        return appSettings.getDefaultConnectorFw(context)
    }

    override fun saveConnection(connector: Device) {
        appSettings.setDefaultConnectorIdentity(
            context = context,
            address = connector.mac,
            displayName = connector.name,
            tag = getConnectionType(connector)
        )
    }

    /**
     * A missing address or name returns null before the tag is read. A stored tag other than 1 or
     * 2 also ends in null through createConnection.
     */
    override fun loadConnection(): Device? {
        val address = appSettings.getDefaultConnectorAddress(context)
            ?: return null
        val name = appSettings.getDefaultConnectorName(context)
            ?: return null
        val tag = appSettings.getDefaultConnectorTag(context)

        return createConnection(
            tag = tag,
            address = address,
            name = name
        )
    }

    override fun getStoredId(): String? = appSettings.getDefaultConnectorHw(context)

    /**
     * Stores the already-joined strings from ConnectionInfoReporter as given, with no parsing or
     * checks.
     */
    override fun saveHardwareInfo(
        bootloaderVersion: String,
        firmwareVersion: String,
        hardwareVersion: String,
        macAddress: String,
        mcuId: String,
    ) {
        appSettings.setDefaultConnectorVersions(
            context = context,
            bl = bootloaderVersion,
            fw = firmwareVersion,
            hw = hardwareVersion,
            mac = macAddress,
            mcu = mcuId
        )
    }

    override fun clearConnection() {
        appSettings.removeDefaultConnector(context)
    }

    override fun getStoredModel(): String? = appSettings.getDefaultConnectorMac(context)

    override fun getStoredSerial(): String? = appSettings.getDefaultConnectorBl(context)

    /**
     * The tag 3, or any other value that getConnectionType never writes, gives null instead of
     * throwing.
     */
    fun createConnection(tag: Int, address: String, name: String): Device? {
        return when (tag) {
            1 -> Device.ScannedDevice(macAddress = address, name = name)
            2 -> Device.PairedDevice(macAddress = address, name = name)
            else -> null
        }
    }

    /**
     * The when has no else branch, so adding a Device subtype stops this from compiling until it
     * gets a tag here and a case in createConnection.
     */
    fun getConnectionType(device: Device): Int {
        return when (device) {
            is Device.ScannedDevice -> 1
            is Device.PairedDevice -> 2
        }
    }
}
