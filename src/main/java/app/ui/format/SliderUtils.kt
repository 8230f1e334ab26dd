/*
 * Turns a slider position into the value and unit text shown to the user; getSliderValue maps the
 * position to a banded value that both public helpers start from.
 */
package app.ui.format

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.filter.state.SliderState
import app.fishing.res.StringIds
import eu.eldenia.core.enums.Units
import kotlin.math.roundToInt

internal object SliderUtils {

    @Composable
    fun SliderState.getFormattedValue(): String {
        val displayValue = getSliderValue(this)
        // In metric, values below 1 are shown times 1000 as a whole number with the small unit, so
        // 0.5 becomes 500. Larger values print via Float.toString, so 2 shows as 2.0.
        val isMeters = units == Units.METRIC && displayValue < 1f
        val valueText = when (units) {
            Units.METRIC -> if (displayValue >= 1) displayValue.toString() else "${(displayValue.times(1000)).toInt()}"
            else -> "${displayValue.formatFloat(2)}"
        }
        val unit = when (units) {
            Units.METRIC -> if (isMeters) StringIds.metricSmallUnit else StringIds.metricLargeUnit
            else -> StringIds.imperialUnit
        }
        return "$valueText ${stringResource(unit)}"
    }

    fun SliderState.getDisplayValue(): Float {
        var displayValue = getSliderValue(this)
        if (units == Units.METRIC) {
            displayValue *= 1000
            displayValue = displayValue.takeIf { it >= 1f } ?: displayValue
        }
        return displayValue
    }

    private fun getSliderValue(state: SliderState): Float {
        val sliderStateValue = state.selectedValue.times(state.steps)
            .div(state.maxValue)
            .roundToInt()
        // Branches match in order, so shared bounds go to the earlier band: 100 gives 1.0, 200
        // gives 100 and 210 gives 1000. For example, selectedValue 150 with steps equal to
        // maxValue gives 50. Indexes outside 0..230 fall back to selectedValue.
        return when (sliderStateValue) {
            in 0..100 -> toUnitValue(state, sliderStateValue)
            in 100..200 -> sliderStateValue.minus(100) * 1
            in 200..210 -> sliderStateValue.minus(200) * 100
            in 210..220 -> sliderStateValue.minus(210) * 1000
            in 220..230 -> sliderStateValue.minus(220) * 10_000
            else -> null
        }?.toFloat() ?: state.selectedValue.toFloat()
    }

    private fun toUnitValue(state: SliderState, value: Int): Float = when (state.units) {
        Units.METRIC -> (value * 0.01).toFloat()
        else -> value / 100f
    }
}
