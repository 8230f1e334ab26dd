/*
 * Picks the bundled firmware for a device model and loads its binary from the app assets. getInfo
 * maps each model to a Firmware variant with a hard-coded version; for the bait boat, the CPU id
 * also selects the version. getFileBytes resolves the file name through getInfo and reads
 * "firmware/<fileName>" from the assets. Any model or CPU id not listed resolves to Firmware.Null.
 */
package app.firmware

import android.content.Context
import app.boat.BoatFirmwareCPUId
import device.DeeperModel
import logging.Logger
import java.io.IOException

class FirmwareProvider(val context: Context): SonarInfoSource {

    override fun getInfo(model: DeeperModel, cpuId: BoatFirmwareCPUId): Firmware {
        return when(model) {
            // Several models share one variant and version. For example, both Pro models get
            // "01.26", whose versionCode is 282.
            DeeperModel.DEEPER_PRO -> Firmware.Pro("01.26", updateMessage)
            DeeperModel.DEEPER_PRO_PLUS -> Firmware.Pro("01.26", updateMessage)
            DeeperModel.DEEPER_PRO_PLUS_2 -> Firmware.Pro2("00.07", updateMessage)
            DeeperModel.DEEPER_PRO_PLUS_2_F4 -> Firmware.Pro2F4("00.11", updateMessage)
            DeeperModel.DEEPER_CHIRP -> Firmware.Chirp("00.74", updateMessage)
            DeeperModel.DEEPER_CHIRP_GPS_ONLY -> Firmware.Chirp("00.74", updateMessage)
            DeeperModel.DEEPER_CHIRP_TEMPERATURE_ONLY -> Firmware.Chirp("00.74", updateMessage)
            DeeperModel.DEEPER_CHIRP_PLUS -> Firmware.Chirp("00.74", updateMessage)
            DeeperModel.DEEPER_CHIRP2 -> Firmware.Chirp2("00.81", updateMessage)
            DeeperModel.DEEPER_CHIRP2_GPS_ONLY -> Firmware.Chirp2("00.81", updateMessage)
            DeeperModel.DEEPER_CHIRP_PLUS_2 -> Firmware.Chirp2("00.81", updateMessage)
            DeeperModel.DEEPER_CHIRP2_TEMPERATURE_ONLY -> Firmware.Chirp2("00.81", updateMessage)
            DeeperModel.DEEPER_START -> Firmware.Start("00.67", updateMessage)
            DeeperModel.RANGE_EXTENDER -> Firmware.RangeExtender("00.11", updateMessage)
            DeeperModel.DEEPER_CHIRP_PLUS_2_NXP -> Firmware.Chirp2Nxp("00.06", updateMessage)
            DeeperModel.DEEPER_CHIRP_2_NXP_TEMPERATURE_ONLY -> Firmware.Chirp2Nxp("00.06", updateMessage)
            DeeperModel.BAIT_BOAT -> {
                // Each boat CPU has its own version. For example, cpuId three gets "00.20" and the
                // file "fw_welmeNo_app_BoatMain_00_20.bin".
                val version = when (cpuId) {
                    BoatFirmwareCPUId.zero -> "00.10"
                    BoatFirmwareCPUId.one -> "00.08"
                    BoatFirmwareCPUId.two -> "00.09"
                    BoatFirmwareCPUId.three -> "00.20"
                    else -> null
                }
                // An unknown CPU id yields Null rather than a WelmeNo with no version.
                if (version != null) Firmware.WelmeNo(cpuId, version) else Firmware.Null
            }
            else -> Firmware.Null
        }
    }

    override fun getFileBytes(model: DeeperModel, cpuId: BoatFirmwareCPUId): ByteArray {
        val bytes: ByteArray = try {
            context.assets.open("firmware/${getInfo(model, cpuId).fileName}").use { inputStream ->
                inputStream.readBytes()
            }
        } catch (e: IOException) {
            // A read failure is logged and turned into an empty array, so callers see size 0
            // instead of an exception.
            Logger.e(e)
            ByteArray(0)
        }
        // getInfo is called again only to log the name. It returns the same mapping for the same
        // inputs.
        Logger.d("Firmware '${getInfo(model, cpuId).fileName}' bytes size: ${bytes.size}")
        return bytes
    }

    /**
     * Every variant built in getInfo receives this value, which is an empty string here.
     */
    val updateMessage: String
        get() = ""
}
