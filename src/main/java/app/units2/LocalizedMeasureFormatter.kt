/*
 * Formats a float as a localized short measure. The unit preference is read on each call, while
 * the locale and number rules are fixed when the instance is built.
 */
package app.units2

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.text.NumberFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import app.prefs.AppPreferences
import app.render.NumberUtils
import eu.eldenia.core.enums.Units
import java.math.RoundingMode
import java.util.Locale

class LocalizedMeasureFormatter(private val context: Context) : ValueFormatter {
    private val measureFormat = MeasureFormat.getInstance(
        Locale.getDefault(),
        MeasureFormat.FormatWidth.SHORT,
        NumberFormat.getNumberInstance(Locale.getDefault())
            .apply {
                // The ordinal of HALF_EVEN is 6, the int constant ICU expects for half-even
                // rounding.
                roundingMode = RoundingMode.HALF_EVEN.ordinal
                // Zero to one fraction digits, so 3.0 prints as 3 and 3.14 as 3.1.
                maximumFractionDigits = 1
                minimumFractionDigits = 0
                minimumIntegerDigits = 1
            }
    )

    override fun format(value: Float): String {
        val unit = AppPreferences.getUnits(context)
        val adjustedValue = NumberUtils.convert(value, unit)
        val measure = Measure(adjustedValue, unit.toMeasureUnit())

        // A NaN value prints as a dash instead of the text NaN.
        return measureFormat.formatMeasures(measure).replace("NaN", "-", false)
    }

    private fun Units.toMeasureUnit(): MeasureUnit {
        return when (this) {
            Units.METRIC -> MeasureUnit.METER
            Units.IMPERIAL -> MeasureUnit.FOOT
            Units.FATHOM -> MeasureUnit.FATHOM
            Units.FEET_AND_CELSIUS -> MeasureUnit.FOOT
        }
    }
}
