/*
 * Gives short weight and length labels for the current unit setting. METRIC yields kg and cm, and
 * every other setting yields lb and in. The setting is read on each call.
 */
package app.factory3

import eu.eldenia.core.enums.Units
import app.units2.TextLabels
import measure.DepthUnits
import measure.WeightUnits
import app.settings2.UserSettings

class UnitLabelProvider(
    private val appSettings: UserSettings,
    private val gramsWeightUnit: WeightUnits.Grams,
    private val kilogramsWeightUnit: WeightUnits.Kilograms,
    private val poundsWeightUnit: WeightUnits.Pounds,
    private val inchesLengthUnit: DepthUnits.Inches,
    private val centimetersLengthUnit: DepthUnits.Centimeters
) : TextLabels {

    /**
     * Fathom and mixed settings also get pounds here.
     */
    override fun getTitle(): String = when (appSettings.getUnits()) {
        Units.METRIC -> "kg"
        else -> "lb"
    }

    override fun getSubtitle(): String = when (appSettings.getUnits()) {
        Units.METRIC -> "cm"
        else -> "in"
    }

    companion object
}
