package app.device5

import app.device6.ProcessState

/**
 * What the sonar is doing. [value] is the device's own process value (ProcessState), so
 * a value read from DeeperInfo compares with it directly; one no constant has is UNKNOWN.
 */
enum class GadgetProcessState(val value: Int) {
    UNKNOWN(ProcessState.Unknown.value),
    IDLE(ProcessState.Idle.value),
    SCANNING(ProcessState.Scanning.value),
    SLEEPING(ProcessState.Sleeping.value),
    CHARGING(ProcessState.Charging.value),
    OUT_OF_WATER(ProcessState.OutOfWater.value),
    PAUSED_BOAT_SONAR(ProcessState.PausedBoatSonar.value);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): GadgetProcessState = entries.firstOrNull { it.value == value } ?: UNKNOWN

        @JvmStatic
        fun fromNativeValue(value: Int): GadgetProcessState = fromValue(value)

        /** The device sends the value as one byte, read unsigned (0xFF is 255). */
        @JvmStatic
        fun fromNativeValue(value: Byte): GadgetProcessState = fromValue(value.toInt() and 0xFF)
    }
}
