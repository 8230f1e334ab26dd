/*
 * Turns trophy data into display text: a title-and-date line, a weight-and-length summary, and a
 * row of measurement attributes. Weights and lengths are converted to kilograms and centimeters or
 * to pounds and inches, depending on the unit system. They are then wrapped as ICU measures and
 * printed by one short-width measure format, which is built for the default locale when the
 * instance is created. The date text comes from the injected date-time mapper, labels come from
 * the resource provider, and the parts are joined with a katakana middle dot.
 */
package formatting

import android.icu.text.MeasureFormat
import android.icu.text.NumberFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import app.effect.Attribute
import app.effect.AttributesRowUiState
import app.location2.ResourceProvider
import app.resource.ids.AppStrings
import eu.eldenia.features.contests.domain.entity.Length
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.contests.domain.entity.Weight
import units.UnitSystem
import java.math.RoundingMode
import java.util.Locale

class TrophyFormatter(
    private val resourceProvider: ResourceProvider,
    private val dateTimeMapper: DateTimeMapper
) : MapModel {

    /**
     * This is built once from the default locale, so the locale arguments of the public methods
     * never change how numbers or units are printed.
     */
    private val measureFormat: MeasureFormat = MeasureFormat.getInstance(
        Locale.getDefault(),
        MeasureFormat.FormatWidth.SHORT,
        NumberFormat.getNumberInstance(Locale.getDefault()).apply {
            roundingMode = RoundingMode.HALF_EVEN.ordinal
            // Rounds to at most two fraction digits and drops trailing zeros. For example, 3.456
            // prints as 3.46 and 2.50 prints as 2.5.
            maximumFractionDigits = 2
            minimumFractionDigits = 0
            // Keeps a leading zero, so 0.5 prints as 0.5 rather than .5.
            minimumIntegerDigits = 1
        }
    )

    /**
     * Returns the ICU unit that matches the number produced in weightMeasure. The two whens must
     * agree, or the number would be shown with the wrong unit.
     */
    private fun weightUnit(units: UnitSystem) = when (units) {
        UnitSystem.Metric -> MeasureUnit.KILOGRAM
        UnitSystem.Imperial -> MeasureUnit.POUND
    }

    /**
     * Returns the unit that matches the number produced in lengthMeasure, for example centimeters
     * for a metric length given by toCentimeters.
     */
    private fun lengthUnit(units: UnitSystem) = when (units) {
        UnitSystem.Metric -> MeasureUnit.CENTIMETER
        UnitSystem.Imperial -> MeasureUnit.INCH
    }

    /**
     * Converts the weight to the chosen system's number and pairs it with the unit from
     * weightUnit.
     */
    private fun weightMeasure(quantity: Weight, units: UnitSystem): Measure = Measure(
        when (units) {
            UnitSystem.Metric -> quantity.toKilograms()
            UnitSystem.Imperial -> quantity.toPounds()
        },
        weightUnit(units)
    )

    private fun lengthMeasure(quantity: Length, units: UnitSystem): Measure = Measure(
        when (units) {
            UnitSystem.Metric -> quantity.toCentimeters()
            UnitSystem.Imperial -> quantity.toInches()
        },
        lengthUnit(units)
    )

    private fun formatWeight(quantity: Weight, units: UnitSystem): String {
        return measureFormat.format(weightMeasure(quantity, units))
    }

    private fun formatLength(quantity: Length, units: UnitSystem): String {
        return measureFormat.format(lengthMeasure(quantity, units))
    }

    /**
     * The locale reaches only the date part. The title is used as stored.
     */
    override fun formatEntry(entry: Trophy, locale: Locale) = with(entry) {
        listOf(
            title,
            dateTimeMapper.formatDateTime(entry.date, locale)
        ).joinToString(SEPARATOR)
    }

    // Unset weight or length values are left out of the summary.
    override fun formatEntryWithUnits(entry: Trophy, units: UnitSystem, locale: Locale): String {
        // Each value is formatted before takeUnless checks it, so an unset value is still
        // converted and formatted and then dropped. If both values are unset the result is an
        // empty string. If only one is set, the result is that part with no separator.
        return listOfNotNull(
            this.formatWeight(entry.weight, units).takeUnless { entry.weight == Weight.getUnspecified() },
            this.formatLength(entry.length, units).takeUnless { entry.length == Length.UNSET }
        )
            .joinToString(SEPARATOR)
    }

    /**
     * Each Length or Weight becomes a measurement attribute holding its number, its unit and a
     * label. Any other Unsettable throws IllegalArgumentException. The destructuring takes the
     * first two whitespace-separated pieces, for example "12.5 cm" gives "12.5" and "cm", so the
     * formatted text must contain whitespace between number and unit.
     */
    override fun formatAttributes(attributes: List<Trophy.Unsettable>, units: UnitSystem): AttributesRowUiState =
        attributes
            .map { attribute ->
                val attributeStr = when (attribute) {
                    is Length -> formatLength(attribute, units)
                    is Weight -> formatWeight(attribute, units)
                    else -> throw IllegalArgumentException("Unknown attribute $attribute")
                }
                // The formatted measure is split into its number and its unit.
                val (value, unit) = attributeStr.split(Regex("\\s"))
                // The second when checks the type again, this time only to choose the label.
                Attribute.MeasurementAttribute(
                    value,
                    unit,
                    when (attribute) {
                        is Length -> getLengthLabel()
                        is Weight -> getWeightLabel()
                        else -> throw IllegalArgumentException("Unknown attribute $attribute")
                    }
                )
            }
            .let(::AttributesRowUiState)

    /**
     * The string is looked up from resources on every call and is not cached.
     */
    private fun getLengthLabel(): String =
        resourceProvider.getString(AppStrings.LENGTH_LABEL)

    private fun getWeightLabel(): String =
        resourceProvider.getString(AppStrings.WEIGHT_LABEL)

    companion object {
        // Placed between parts by formatEntry and formatEntryWithUnits.
        private const val SEPARATOR = "\u30FB"
    }
}
