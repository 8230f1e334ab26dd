/*
 * Holds a range slider's full span and chosen span, with units, type and enabled flag.
 */
package app.filter.state

import eu.eldenia.core.enums.Units

data class RangeSliderState(
    val startValue: Float = 0f,
    val endValue: Float = 0f,
    val selectedStartValue: Float = 0f,
    val selectedEndValue: Float = 0f,
    val units: Units = Units.METRIC,
    val type: RangeSliderType = RangeSliderType.WEIGHT,
    val isEnabled: Boolean = true,
) {
    /**
     * True once either chosen end differs from its span end, e.g. span 0..50 narrowed to 0..40.
     */
    val isSelectionChanged: Boolean
        get() = startValue != selectedStartValue ||
                endValue != selectedEndValue
}
