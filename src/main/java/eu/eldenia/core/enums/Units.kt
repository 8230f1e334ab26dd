package eu.eldenia.core.enums

/**
 * The unit system the user picked. [value] is what the preferences store ("keyUnits"); a stored
 * value that no constant has reads back as METRIC, the default.
 */
enum class Units(val value: Int) {
    METRIC(0),
    IMPERIAL(1),
    FATHOM(2),
    FEET_AND_CELSIUS(3);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): Units = entries.firstOrNull { it.value == value } ?: METRIC
    }
}
