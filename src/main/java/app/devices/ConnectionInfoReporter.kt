/*
 * Collects hardware details from the gadget connection, joins them into text and saves them, and
 * also loads, saves or clears the remembered device, all through the DeviceInfo passed in.
 * reportHardwareInfo chooses how many hardware reads to make from the manager's current state,
 * then merges the results field by field.
 */
package app.devices

import app.boat.BoatFirmwareCPUId
import app.device.formatWithColons
import app.device5.Device
import app.device5.DeviceState
import app.storage.SettingsStore
import gadget.GadgetConnectionManager
import com.lanreren.deeper.sdk.welmeno.HardwareInfo

class ConnectionInfoReporter(
    private val connectionRepository: DeviceInfo,
    private val predicate: SettingsStore,
    private val gadgetConnectionManager: GadgetConnectionManager
) : FileUploadService {

    override fun getConnection(): Device? = connectionRepository.loadConnection()

    /**
     * Each field is joined with the default ", " separator after dropping null infos and null
     * values, so firmware "1.2", null, "1.3", null becomes "1.2, 1.3".
     */
    override fun reportHardwareInfo() {
        // A bait boat carries several CPUs, each reporting its own hardware info
        val infos: List<HardwareInfo?> = if (gadgetConnectionManager.state is DeviceState.WelmeNoState) {
            listOf(
                BoatFirmwareCPUId.zero,
                BoatFirmwareCPUId.one,
                BoatFirmwareCPUId.two,
                BoatFirmwareCPUId.three
            ).map { gadgetConnectionManager.getHardwareInfo(it) }
        } else {
            // Any other state reads hardware info once with no CPU id, so each saved field then
            // holds at most one value.
            listOf(gadgetConnectionManager.getHardwareInfo())
        }

        // MAC colons are stripped and then put back by formatWithColons, which is also called when
        // there is no MAC; results that come back empty are left out of the joined string.
        connectionRepository.saveHardwareInfo(
            bootloaderVersion = infos.mapNotNull { it?.bootloaderVersion }.joinToString(),
            firmwareVersion = infos.mapNotNull { it?.firmwareVersion }.joinToString(),
            hardwareVersion = infos.mapNotNull { it?.hardwareVersion }.joinToString(),
            macAddress = infos.map { it?.macAddress?.replace(":", "") }
                .map { it.formatWithColons() }
                .filter { it.isNotEmpty() }
                .joinToString(),
            mcuId = infos.mapNotNull { it?.mcuId }.joinToString()
        )
    }

    /**
     * A null device clears the stored connection instead of saving one.
     */
    override fun updateConnection(device: Device?) {
        if (device != null) {
            connectionRepository.saveConnection(device)
        } else {
            connectionRepository.clearConnection()
        }
    }

}
