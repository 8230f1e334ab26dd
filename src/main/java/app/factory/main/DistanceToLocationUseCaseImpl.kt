/*
 * Measures how far a destination is from the phone's last known position, converting the distance
 * to the user's unit setting. The location source is asked on every call, and a missing position
 * gives a null distance instead of an error.
 */
package app.factory.main

import android.location.Location
import app.location5.LocationSource
import app.result.Result
import app.result.ResultFactory
import app.result.Result.Companion.resultOf
import app.settings2.UserSettings
import app.ui.format.roundToScale
import app.network2.UnitConverter
import eu.eldenia.core.enums.Units

class DistanceToLocationUseCaseImpl(
    private val phoneLocationProvider: LocationSource,
    private val appSettingsRepository: UserSettings,
) : GetDistance {

    override suspend operator fun invoke(destination: Location): Result<Double?> {
        val lastKnownLocation = phoneLocationProvider.getLastLocation()

        return if (lastKnownLocation != null) {
            // Android's distanceTo returns metres as a Float, so it is widened to Double before
            // unit conversion and rounding.
            val distance = lastKnownLocation.distanceTo(destination)
                .toDouble()
                .convertDistance(appSettingsRepository.units)

            ResultFactory.success(distance)
        } else {
            // Without a known phone position there is no distance to report
            resultOf {
                null
            }
        }
    }

    /**
     * METRIC keeps metres; every other unit setting is in miles, then is rounded by roundToScale.
     */
    private fun Double.convertDistance(usersUnits: Units): Double {
        val distance = when (usersUnits) {
            Units.METRIC -> this
            else -> UnitConverter.Distance.toImperial(toFloat())
        }

        // Both branches are rounded, so metric values are rounded too.
        return distance.roundToScale()
    }
}
