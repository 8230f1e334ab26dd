/*
 * Turns a depth into a localized short measurement string, such as "115 ft". The meter value is
 * converted into the chosen unit. That converted number sets the decimal precision of a
 * NumberFormat. ICU MeasureFormat then combines this format with the matching MeasureUnit. valueIn
 * runs once for the precision and again for the measure, so both always see the same converted
 * number.
 */
package app.color

import android.icu.text.MeasureFormat
import android.icu.text.NumberFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import java.math.RoundingMode
import java.util.Locale

public class DepthFormatter : ColorFormatter {

    override fun format(depth: Depth, units: DistanceUnit): String {
        val numberFormat = numberFormat(depth, units)

        return toMeasureFormat(numberFormat).format(toMeasure(depth, units))
    }

    private fun toMeasure(depth: Depth, units: DistanceUnit): Measure = Measure(valueIn(depth, units), units.toMeasureUnit())

    /**
     * The default locale is read on every call, so a locale change affects the next format without
     * rebuilding the formatter.
     */
    private fun toMeasureFormat(numberFormat: NumberFormat): MeasureFormat = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT, numberFormat)

    private fun numberFormat(depth: Depth, units: DistanceUnit): NumberFormat {
        val value = valueIn(depth, units)

        val numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
        numberFormat.roundingMode = RoundingMode.HALF_UP.ordinal
        // Precision depends on the converted value, not on meters. For example, 35 m in Imperial
        // is 114.8 ft, which is at least 100, so it shows as "115 ft". Metric 30 m stays below 100
        // and shows as "30.0 m".
        numberFormat.maximumFractionDigits = if (value >= 100f) 0 else 1
        numberFormat.minimumFractionDigits = if (value >= 100f) 0 else 1
        numberFormat.minimumIntegerDigits = 1
        return numberFormat
    }

    private fun DistanceUnit.toMeasureUnit(): MeasureUnit = when (this) {
        DistanceUnit.Metric -> MeasureUnit.METER
        DistanceUnit.Imperial -> MeasureUnit.FOOT
        DistanceUnit.Fathom -> MeasureUnit.FATHOM
    }

    private fun valueIn(depth: Depth, units: DistanceUnit): Float = when (units) {
        DistanceUnit.Metric -> depth.value
        DistanceUnit.Imperial -> depth.feet()
        DistanceUnit.Fathom -> depth.fathoms()
    }
}
