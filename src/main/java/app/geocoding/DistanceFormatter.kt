/*
 * package app.geocoding
 */
package app.geocoding

import android.location.Location
import app.location2.DistanceFormatter as LocationDistanceFormatter
import app.settings2.UserSettings
import app.units.LengthUnit.MetersLengthUnit
import eu.eldenia.core.enums.Units
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Turns the straight-line distance between two Locations into a short label. The unit system comes
 * from the user settings read on each call.
 */
class DistanceFormatter(
    private val appSettingsRepository: UserSettings,
    private val metersLengthUnit: MetersLengthUnit

) : LocationDistanceFormatter {

    override fun formatDistance(
        firstLocation: Location,
        secondLocation: Location
    ): String {
        val distance = firstLocation.distanceTo(secondLocation)
        return formatWithUnits(distance.toDouble(), appSettingsRepository.units)
    }

    private fun formatWithUnits(meters: Double, units: Units): String {
        // Only METRIC gives m/km. Every other Units value is shown in miles.
        return when (units) {
            Units.METRIC
                -> formatMeters(meters)
            else
                -> formatNumber(metersLengthUnit.toMiles(meters)) + " mi"
        }
    }

    private fun formatNumber(number: Double): String {
        // HALF_UP to one optional decimal: 12.34 → "12.3", 0.05 → "0.1", 5.0 → "5". The integer
        // part grows as needed, so 1234.56 → "1234.6". The separator follows the default locale.
        val roundFormat = DecimalFormat("##.#")
        roundFormat.roundingMode = RoundingMode.HALF_UP
        return roundFormat.format(number)
    }

    private fun formatMeters(meters: Double): String {
        val distanceInKilometers = metersLengthUnit.toKilometers(meters)
        return when {
            // Switches to km once the converted value reaches 1.0. Below that, the raw meter
            // figure is shown.
            distanceInKilometers >= 1.0 -> {
                formatNumber(distanceInKilometers) + " km"
            }
            else -> {
                formatNumber(meters) + " m"
            }
        }
    }

    companion object
}
