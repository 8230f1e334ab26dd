/*
 * Shows a labelled range slider for a weight or length filter held in a RangeSliderState. The
 * slider itself works on the raw stored values, and only the two text labels pass through
 * convertSliderValue into metric or imperial figures. The composable does not keep the selected
 * range itself: it reads the selection from state and reports drags through onRangeChanged, so the
 * caller must write the new range back into state.
 */
package marks.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RangeSlider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.filter.state.RangeSliderState
import app.filter.state.RangeSliderType as RangeType
import app.ui.format.formatFloat
import eu.eldenia.core.enums.Units
import eu.eldenia.core.measurement.floatCentimetersToMillimeters
import eu.eldenia.core.measurement.floatToMass
import eu.eldenia.core.measurement.gramsToKilograms
import eu.eldenia.core.measurement.gramsToPounds
import eu.eldenia.core.measurement.millimetersToInches
import ui.theme.AppColors

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun FilterRangeSlider(state: RangeSliderState, onRangeChanged: (ClosedFloatingPointRange<Float>) -> Unit = { }) {
    // Cached with remember, so the conversion reruns only when the selected value, the unit system
    // or the filter type changes.
    val startValue = remember(state.selectedStartValue, state.units, state.type) {
        convertSliderValue(state.selectedStartValue, units = state.units, type = state.type)
    }
    val endValue = remember(state.selectedEndValue, state.units, state.type) {
        convertSliderValue(state.selectedEndValue, units = state.units, type = state.type)
    }
    // Any Units value other than METRIC gets imperial labels, which matches the metric/other split
    // in convertToUnitSystem.
    val unit = remember(state.endValue, state.units, state.type) {
        when (state.units) {
            Units.METRIC -> when (state.type) {
                RangeType.WEIGHT -> "kg"
                RangeType.LENGTH -> "cm"
            }
            else -> when (state.type) {
                RangeType.WEIGHT -> "lbs"
                RangeType.LENGTH -> "in"
            }
        }
    }

    // A disabled slider keeps the same 72dp height and is only drawn at half opacity, so the
    // layout does not shift when it is toggled.
    Column(
        modifier = if (state.isEnabled) Modifier
            .fillMaxWidth()
            .height(72.dp)
        else Modifier
            .fillMaxWidth()
            .height(72.dp)
            .alpha(0.5f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        // SpaceBetween pins the start label to the left edge and the end label to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "${startValue.formatFloat()} $unit",
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.subtitle1
            )
            Text(
                text = "${endValue.formatFloat()} $unit",
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.subtitle1
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The value, the bounds and the callback are all raw unconverted numbers. With the
            // default no-op callback, the thumbs stay where they are, because the value is read
            // back from state on every recomposition.
            RangeSlider(
                value = state.selectedStartValue..state.selectedEndValue,
                onValueChange = onRangeChanged,
                enabled = state.isEnabled,
                valueRange = state.startValue..state.endValue,
                colors = SliderDefaults.colors(
                    thumbColor = AppColors.colorRed,
                    activeTrackColor = AppColors.colorRed,
                    inactiveTrackColor = AppColors.colorRed.copy(alpha = 0.5f)
                )
            )
        }
    }
}

/**
 * Thin alias over convertToUnitSystem, used for both slider ends.
 */
fun convertSliderValue(value: Float, units: Units, type: RangeType) = convertToUnitSystem(value, units, type)

// Converts a raw filter value into the selected unit system for display.
fun convertToUnitSystem(value: Float, units: Units, type: RangeType): Float {
    // Any Units value other than METRIC takes the imperial branch.
    val isMetricSystem = units == Units.METRIC

    return when (isMetricSystem) {
        true -> {
            when (type) {
                // The raw weight is wrapped as a mass and treated as grams, so state stores
                // weights in grams, not in the kilograms shown.
                RangeType.WEIGHT -> value
                    .floatToMass()
                    .gramsToKilograms()
                // Metric length is returned unchanged, so raw lengths are already in the unit
                // labelled "cm".
                RangeType.LENGTH -> value
            }
        }
        false -> {
            when (type) {
                RangeType.WEIGHT -> value
                    .floatToMass()
                    .gramsToPounds()
                // The conversion goes centimeters to millimeters and then to inches, which again
                // treats the raw length as centimeters.
                RangeType.LENGTH -> value
                    .floatCentimetersToMillimeters()
                    .millimetersToInches()
            }
        }
    }
}
