package device

/**
 * The sonar models, by the number that the sonar reports for its model (nativeId); UNKNOWN for a
 * number that is none of them.
 */
enum class DeeperModel(val nativeId: Int) {
    UNKNOWN(-1),
    DEEPER_3_0(0),
    DEEPER_PRO(1),
    DEEPER_PRO_PLUS(2),
    DEEPER_START(3),
    DEEPER_CHIRP_PLUS(4),
    DEEPER_CHIRP_GPS_ONLY(5),
    DEEPER_CHIRP(6),
    DEEPER_CHIRP_TEMPERATURE_ONLY(7),
    DEEPER_CHIRP_PLUS_2(8),
    DEEPER_CHIRP2_GPS_ONLY(9),
    DEEPER_CHIRP2(10),
    DEEPER_CHIRP2_TEMPERATURE_ONLY(11),
    DEEPER_PRO_PLUS_2(12),
    DEEPER_PRO_PLUS_2_F4(13),
    DEEPER_CHIRP_PLUS_2_NXP(14),
    DEEPER_CHIRP_2_NXP_TEMPERATURE_ONLY(15),
    RANGE_EXTENDER(16),
    BAIT_BOAT(17);

    /** The number stored for the model, in scan metadata and elsewhere: its nativeId. */
    val code: Int get() = nativeId

    /** A model that the app knows: any but UNKNOWN. */
    val isModelSupported: Boolean get() = this != UNKNOWN

    val isRangeExtender: Boolean get() = this == RANGE_EXTENDER

    /** The bait boat. */
    val isWelmeNo: Boolean get() = this == BAIT_BOAT

    /** The first sonars, 3.0 and PRO. */
    val isPrimary: Boolean get() = this == DEEPER_3_0 || this == DEEPER_PRO

    /** The PRO+ sonars. */
    val isPlus: Boolean get() = this == DEEPER_PRO_PLUS || this == DEEPER_PRO_PLUS_2 || this == DEEPER_PRO_PLUS_2_F4

    /** START, the small sonar without the detailed picture's flasher. */
    val isCompactModel: Boolean get() = this == DEEPER_START

    /** The CHIRP sonars and those built on them: their signal's samples lie closest (WiFiChirpCharacteristic). */
    fun isHighResolution(): Boolean = when (this) {
        UNKNOWN, DEEPER_3_0, DEEPER_PRO, DEEPER_PRO_PLUS, DEEPER_START, RANGE_EXTENDER -> false
        else -> true
    }

    /** A high-resolution sonar's depth is shown to a tenth. */
    val isDecimalDepth: Boolean get() = isHighResolution()

    /** Every Wi-Fi sonar reports its water temperature to a tenth. */
    val isDecimalTemperature: Boolean get() = !isBluetooth()

    /** Deeper 3.0 connects over Bluetooth; every other model over Wi-Fi. */
    fun isBluetooth(): Boolean = this == DEEPER_3_0

    fun usesBluetooth(): Boolean = isBluetooth()

    companion object {
        fun fromValue(value: Int): DeeperModel = entries.firstOrNull { it.nativeId == value } ?: UNKNOWN

        fun fromCode(code: Int): DeeperModel = fromValue(code)

        fun fromInt(value: Int): DeeperModel = fromValue(value)
    }
}
