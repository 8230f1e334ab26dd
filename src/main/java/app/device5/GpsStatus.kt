package app.device5

/**
 * The sonar's own GPS receiver: off, without signal, acquiring a fix, or fixed. The sonar reports
 * it as an integer; a value it does not know is UNKNOWN.
 */
enum class GpsStatus(val nativeValue: Int) {
    UNKNOWN(-1),
    OFF(0),
    NO_SIGNAL(1),
    ACQUIRING(2),
    OK(3);

    companion object {
        fun fromNativeValue(value: Int): GpsStatus = entries.firstOrNull { it.nativeValue == value } ?: UNKNOWN
    }
}
