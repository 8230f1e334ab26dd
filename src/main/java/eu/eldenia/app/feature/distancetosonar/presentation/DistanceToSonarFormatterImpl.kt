/*
 * Turns a distance in meters into a whole-number string and a unit label that follow the user's
 * units setting. The setting is read through the units getter on every call, so a change applies
 * on the next format.
 */
package eu.eldenia.app.feature.distancetosonar.presentation

import app.network2.UnitConverter
import app.render.UnitLabels
import app.settings2.UserSettings
import eu.eldenia.core.enums.Units

class DistanceToSonarFormatterImpl constructor(
    private val settingsRepository: UserSettings,
) : DistanceToSonarFormatter {

    private val units: Units
        get() = settingsRepository.units

    override fun format(distanceInMeters: Double): String {
        // toInt truncates toward zero, so 12.9 becomes "12".
        return convertDistanceToSonar(distanceInMeters).toInt().toString()
    }

    override val unitsSymbol: String
        get() = when (units) {
            Units.FATHOM,

            Units.FEET_AND_CELSIUS,
            Units.IMPERIAL,
            -> UnitLabels.labelFor(Units.IMPERIAL)

            Units.METRIC,
            -> UnitLabels.labelFor(Units.METRIC)

            else -> UnitLabels.labelFor(Units.METRIC)
        }

    /**
     * FATHOM, FEET_AND_CELSIUS and IMPERIAL pass through UnitConverter as a Float, matching the
     * imperial label chosen in unitsSymbol; any other unit is returned in meters.
     */
    private fun convertDistanceToSonar(meters: Double): Double {
        return when (units) {
            Units.FATHOM,

            Units.FEET_AND_CELSIUS,
            Units.IMPERIAL,
            -> UnitConverter.Default.converter.convert(meters.toFloat())

            else -> meters
        }
    }
}
