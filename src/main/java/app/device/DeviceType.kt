package app.device

import hardware.DeviceModel
import product.DeviceName

/**
 * True for models that report GPS position; any model not listed is false.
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
 * GPS-only Chirp variants are left out, so they report no temperature.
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

/**
 * Several hardware variants share one display name: both GPS-only Chirp variants show the name of
 * their Plus model. Any model not listed falls back to UnknownModel.
 */
fun DeviceModel.getModelName(): String {
    val deviceName = when (this) {
        DeviceModel.DEEPER_3_0 -> DeviceName.Sonar30
        DeviceModel.DEEPER_PRO -> DeviceName.Pro
        DeviceModel.DEEPER_PRO_PLUS -> DeviceName.ProPlus
        DeviceModel.DEEPER_START -> DeviceName.Start
        DeviceModel.DEEPER_CHIRP_PLUS -> DeviceName.ChirpPlus
        DeviceModel.DEEPER_CHIRP_GPS_ONLY -> DeviceName.ChirpPlus
        DeviceModel.DEEPER_CHIRP_TEMPERATURE_ONLY -> DeviceName.Chirp
        DeviceModel.DEEPER_CHIRP -> DeviceName.Chirp
        DeviceModel.DEEPER_CHIRP_PLUS_2 -> DeviceName.ChirpPlus2
        DeviceModel.DEEPER_CHIRP2_GPS_ONLY -> DeviceName.ChirpPlus2
        DeviceModel.DEEPER_CHIRP2_TEMPERATURE_ONLY,
        DeviceModel.DEEPER_CHIRP2 -> DeviceName.Chirp2
        DeviceModel.DEEPER_PRO_PLUS_2 -> DeviceName.ProPlus2
        DeviceModel.DEEPER_PRO_PLUS_2_F4 -> DeviceName.ProPlus2
        DeviceModel.RANGE_EXTENDER -> DeviceName.ChirpUnknown
        DeviceModel.DEEPER_CHIRP_PLUS_2_NXP -> DeviceName.ChirpPlus2
        DeviceModel.DEEPER_CHIRP_2_NXP_TEMPERATURE_ONLY -> DeviceName.Chirp2
        DeviceModel.BAIT_BOAT -> DeviceName.Quest
        else -> DeviceName.UnknownModel
    }

    return deviceName.displayName
}
