/*
 * Models the firmware images known to the app: each variant pairs a version string with the asset
 * file name that holds its binary. Most variants use a fixed file name, while the bait-boat
 * variant builds its name from the CPU id and version. The shared versionCode packs the version
 * into one integer, and Null stands in when no image applies.
 */
package app.firmware

import app.boat.BoatFirmwareCPUId
import java.util.Locale

interface Firmware {
    // Packs the first two numeric version parts as (major << 8) + minor; 0 if the version is malformed.
    val versionCode: Int
        get() {
            val parts = version.split('.')
            if (parts.size < 2) return 0
            // This check is needed because an empty part passes the digit test on the next line,
            // so "1..2" would otherwise reach toInt and fail. Here it gives 0.
            if (parts.any { it.isEmpty() }) return 0
            // Every part is checked, not just the first two, so "1.2.x" gives 0 even though only
            // "1" and "2" are used.
            if (!parts.all { part -> part.all { it.isDigit() } }) return 0
            // With "01.26" this gives major 1 and minor 26, so the code is 256 + 26 = 282. With
            // "00.20" it is 20.
            val (major, minor) = parts.take(2).map { it.toInt() }
            return (major shl 8) + minor
        }
    val version: String
    val fileName: String
    val updateMessage: String

    data class WelmeNo(val cpuId: BoatFirmwareCPUId, override val version: String): Firmware {
        override val updateMessage: String = ""
        /**
         * With cpuId three and version "00.20" this gives "fw_welmeNo_app_BoatMain_00_20.bin". An
         * unmapped cpuId gives an empty name segment, as in "fw_welmeNo_app__00_20.bin".
         */
        override val fileName: String
            get() = listOf(
                    "fw", "welmeNo", "app",
                    nameFor(cpuId).replace(" ", "").replaceFirstChar { it.titlecase(Locale.getDefault()) },
                    version.replace('.', '_')
            ).joinToString("_") + ".bin"

        /**
         * Returns a name with spaces that fileName strips and capitalises. A cpuId outside the
         * four listed values maps to an empty string.
         */
        fun nameFor(cpuId: BoatFirmwareCPUId): String {
            return when (cpuId) {
                BoatFirmwareCPUId.zero  -> "Controller Wifi"
                BoatFirmwareCPUId.one   -> "Controller Lora"
                BoatFirmwareCPUId.three -> "Boat Main"
                BoatFirmwareCPUId.two   -> "Boat Lora"
                else -> ""
            }
        }
    }

    /**
     * With an empty version, split gives a single part, so versionCode is 0.
     */
    data object Null : Firmware {
        override val version: String = ""
        override val fileName: String = ""
        override val updateMessage: String = ""

    }

    /**
     * The version and message come from the caller, while the asset name is fixed. The same holds
     * for every variant below apart from WelmeNo and Null.
     */
    data class Pro(override val version: String, override val updateMessage: String) : Firmware {
        override val fileName: String = "firmware_pro.bin"
    }

    data class Pro2(override val version: String, override val updateMessage: String) : Firmware {
        override val fileName: String = "firmware_pro2.bin"
    }

    data class Pro2F4(override val version: String, override val updateMessage: String) : Firmware {
        override val fileName: String = "firmware_pro2_f4.bin"
    }

    data class Chirp(override val version: String, override val updateMessage: String) : Firmware {
        override val fileName: String = "firmware_chirp.bin"
    }

    data class Chirp2(override val version: String, override val updateMessage: String) : Firmware {
        override val fileName: String = "firmware_chirp2.bin"
    }

    data class Chirp2Nxp(override val version: String, override val updateMessage: String) : Firmware {
        override val fileName: String = "firmware_chirp2_nxp.bin"
    }

    data class Start(override val version: String, override val updateMessage: String) : Firmware {
        override val fileName: String = "firmware_start.bin"
    }

    data class RangeExtender(override val version: String, override val updateMessage: String) : Firmware {
        override val fileName: String = "firmware_range_extender.bin"
    }

}
