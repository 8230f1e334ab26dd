/*
 * Holds single-value slider state; hasRange is true once the chosen value differs from the
 * maximum.
 */
package app.filter.state

import eu.eldenia.core.enums.Units

data class SliderState(
    val maxValue: Float = 0f,
    val selectedValue: Float = 0f,
    val steps: Int = 100,
    val units: Units = Units.METRIC,
) {
    val hasRange: Boolean
        get() = (maxValue != selectedValue)
}
