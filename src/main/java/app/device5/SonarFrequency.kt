package app.device5

import app.device6.DeeperFrequency

/**
 * The sonar's beam frequency. [value] is the device's own frequency value (DeeperFrequency):
 * LOW, START and HIGH are the 90, 120 and 290 kHz beams, CHIRP_WIDE/MID and CHIP_NARROW the
 * CHIRP low/medium/high ones, and the two ice ones CHIRP's ice fishing beams. A value no
 * constant has is UNINITIALIZED.
 */
enum class SonarFrequency(val value: Int) {
    UNINITIALIZED(DeeperFrequency.Uninitialized.value),
    LOW(DeeperFrequency.kHz90.value),
    START(DeeperFrequency.kHz120.value),
    HIGH(DeeperFrequency.kHz290.value),
    CHIRP_WIDE(DeeperFrequency.chirpLow.value),
    CHIRP_MID(DeeperFrequency.chirpMed.value),
    CHIP_NARROW(DeeperFrequency.chirpHigh.value),
    CHIRP_ICE_MID(DeeperFrequency.chirpIceFishingMid.value),
    CHIRP_ICE_NARROW(DeeperFrequency.chirpIceFishingHigh.value);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): SonarFrequency = entries.firstOrNull { it.value == value } ?: UNINITIALIZED

        @JvmStatic
        fun fromNativeValue(value: Int): SonarFrequency = fromValue(value)

        /** The device sends the value as one byte, read unsigned (0xFF is 255). */
        @JvmStatic
        fun fromNativeValue(value: Byte): SonarFrequency = fromValue(value.toInt() and 0xFF)
    }
}
