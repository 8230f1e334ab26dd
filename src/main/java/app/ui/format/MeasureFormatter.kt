/*
 * Formats lengths and weights as short, locale-aware measure strings, choosing metric or imperial
 * from the units setting read on every call. Each public method converts the raw value to a
 * Measure in the chosen unit and hands it to one shared MeasureFormat.
 */
package app.ui.format

import android.icu.text.MeasureFormat
import android.icu.text.NumberFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import app.settings.source.Analytics
import eu.eldenia.core.enums.Units
import eu.eldenia.core.measurement.gramsToPounds
import eu.eldenia.core.measurement.metersToKilometers
import eu.eldenia.core.measurement.millimetersToCentimeters
import eu.eldenia.core.measurement.millimetersToInches
import java.math.RoundingMode
import java.util.Locale

class MeasureFormatter(
    private val marksAppSettingsWrapper: Analytics,
) : ResourceProvider {
    /**
     * Built once with the default locale at construction, so a later locale change is not picked
     * up. Values round half-even to at most two decimals without padding, so 3.0 prints as 3 and
     * 2.5 as 2.5.
     */
    private val measureFormat = MeasureFormat.getInstance(
        Locale.getDefault(),
        MeasureFormat.FormatWidth.SHORT,
        NumberFormat.getNumberInstance(Locale.getDefault()).apply {
            roundingMode = RoundingMode.HALF_EVEN.ordinal
            maximumFractionDigits = 2
            minimumFractionDigits = 0
            minimumIntegerDigits = 1
        }
    )

    override fun formatLength(value: Float): String {
        val measurement = value.toLengthMeasure(getUnits())
        return measureFormat.format(measurement)
    }

    override fun formatWeight(value: Float): String {
        val measurement = value.toWeightMeasure(getUnits())
        return measureFormat.format(measurement)
    }

    private fun Float.toLengthMeasure(units: Units): Measure =
        Measure(
            if (units == Units.METRIC) millimetersToCentimeters() else millimetersToInches(),
            lengthUnit(units)
        )

    private fun Float.toWeightMeasure(units: Units): Measure =
        Measure(
            if (units == Units.METRIC) metersToKilometers() else gramsToPounds(),
            weightUnit(units)
        )

    /**
     * Any units value other than METRIC is treated as imperial, here and in weightUnit.
     */
    private fun lengthUnit(units: Units): MeasureUnit = when (units) {
        Units.METRIC -> MeasureUnit.CENTIMETER
        else -> MeasureUnit.INCH
    }

    private fun getUnits(): Units = marksAppSettingsWrapper.units

    private fun weightUnit(units: Units): MeasureUnit = when (units) {
        Units.METRIC -> MeasureUnit.KILOGRAM
        else -> MeasureUnit.POUND
    }
}
