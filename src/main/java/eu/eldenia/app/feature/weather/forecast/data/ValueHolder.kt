/*
 * Pairs an optional numeric reading with its unit text and formats the pair for display.
 */
package eu.eldenia.app.feature.weather.forecast.data

data class ValueHolder(val value: Float? = null, val units: String = "") {
    fun getDisplayValue(): String {
        // A null value shows as "--" followed by the units; toInt truncates toward zero, so -2.7
        // with units "C" shows "-2 C".
        return if (value == null) "-- $units" else "${value.toInt()} $units"
    }
}
