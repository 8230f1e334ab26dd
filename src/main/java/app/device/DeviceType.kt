/*
 * Maps each value of the device model enum to two capability flags and a display name. Both
 * capability checks list the supported models by hand, so any model not listed reports false.
 * getModelName first picks a value from the aliased name enum and then returns its displayName, so
 * several hardware variants share one shown name. These mappings are separate, so a new model
 * needs adding to each one that applies.
 */
package app.device

import app.device5.DeeperModel as DeviceName
import device.DeeperModel as DeviceModel

/**
 * True for the nine listed models only; GPS-only variants count here, temperature-only variants do
 * not.
 */
val DeviceModel.isGpsDevice: Boolean
    get() = when (this) {
        DeviceModel.DEEPER_PRO_PLUS,
        DeviceModel.DEEPER_CHIRP_PLUS,
        DeviceModel.DEEPER_CHIRP_PLUS_2,
        DeviceModel.DEEPER_CHIRP_GPS_ONLY,
        DeviceModel.DEEPER_CHIRP2_GPS_ONLY,
        DeviceModel.DEEPER_PRO_PLUS_2,
        DeviceModel.DEEPER_PRO_PLUS_2_F4,
        DeviceModel.DEEPER_CHIRP_PLUS_2_NXP,
        DeviceModel.BAIT_BOAT -> true
        else -> false
    }

/**
 * True for the twelve listed models only; temperature-only variants count here, GPS-only variants
 * do not.
 */
fun DeviceModel.isTemperatureDevice(): Boolean {
    return when (this) {
        DeviceModel.DEEPER_3_0,
        DeviceModel.DEEPER_PRO,
        DeviceModel.DEEPER_PRO_PLUS,
        DeviceModel.DEEPER_CHIRP_PLUS,
        DeviceModel.DEEPER_CHIRP_TEMPERATURE_ONLY,
        DeviceModel.DEEPER_CHIRP_PLUS_2,
        DeviceModel.DEEPER_CHIRP2_TEMPERATURE_ONLY,
        DeviceModel.DEEPER_PRO_PLUS_2,
        DeviceModel.DEEPER_PRO_PLUS_2_F4,
        DeviceModel.DEEPER_CHIRP_PLUS_2_NXP,
        DeviceModel.DEEPER_CHIRP_2_NXP_TEMPERATURE_ONLY,
        DeviceModel.BAIT_BOAT -> true
        else -> false
    }
}

fun DeviceModel.getModelName(): String {
    // Reduced variants take the name of a related model, for example DEEPER_CHIRP_GPS_ONLY shows
    // as DeeperChirpPlus and DEEPER_CHIRP2_TEMPERATURE_ONLY as DeeperChirp2.
    val deviceName = when (this) {
        DeviceModel.DEEPER_3_0 -> DeviceName.Deeper30
        DeviceModel.DEEPER_PRO -> DeviceName.DeeperPro
        DeviceModel.DEEPER_PRO_PLUS -> DeviceName.DeeperProPlus
        DeviceModel.DEEPER_START -> DeviceName.DeeperStart
        DeviceModel.DEEPER_CHIRP_PLUS -> DeviceName.DeeperChirpPlus
        DeviceModel.DEEPER_CHIRP_GPS_ONLY -> DeviceName.DeeperChirpPlus
        DeviceModel.DEEPER_CHIRP_TEMPERATURE_ONLY -> DeviceName.DeeperChirp
        DeviceModel.DEEPER_CHIRP -> DeviceName.DeeperChirp
        DeviceModel.DEEPER_CHIRP_PLUS_2 -> DeviceName.DeeperChirpPlus2
        DeviceModel.DEEPER_CHIRP2_GPS_ONLY -> DeviceName.DeeperChirpPlus2
        DeviceModel.DEEPER_CHIRP2_TEMPERATURE_ONLY,
        DeviceModel.DEEPER_CHIRP2 -> DeviceName.DeeperChirp2
        DeviceModel.DEEPER_PRO_PLUS_2 -> DeviceName.DeeperProPlus2
        DeviceModel.DEEPER_PRO_PLUS_2_F4 -> DeviceName.DeeperProPlus2
        // The range extender gets the unknown-Chirp name, not the general unknown fallback used
        // for unlisted models.
        DeviceModel.RANGE_EXTENDER -> DeviceName.DeeperChirpUnknown
        DeviceModel.DEEPER_CHIRP_PLUS_2_NXP -> DeviceName.DeeperChirpPlus2
        DeviceModel.DEEPER_CHIRP_2_NXP_TEMPERATURE_ONLY -> DeviceName.DeeperChirp2
        DeviceModel.BAIT_BOAT -> DeviceName.DeeperQuest
        else -> DeviceName.DeeperUnknown
    }

    return deviceName.displayName
}
