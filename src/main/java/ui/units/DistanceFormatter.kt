/*
 * Formats distances in the user's chosen units, converting to feet for every setting except
 * METRIC, and supplies the matching column header.
 */
package ui.units

import app.location2.ResourceProvider
import app.math.MathUtils
import app.settings2.UserSettings
import eu.eldenia.core.enums.Units
import eu.eldenia.fishdeeper.R

class DistanceFormatter(
        private val resourceProvider: ResourceProvider,
        private val appSettingsRepository: UserSettings) {

    fun format(distance: Float): String {
        val distanceConv = when (getUnits()) {
            Units.METRIC -> distance
            else -> (distance * 3.280839895).toFloat()
        }
        // Precision drops as the value grows: e.g. 3.2 with imperial units becomes about 10.499
        // ft, which is above 10 and is shown as 10; values below 0.1, negatives included, keep two
        // decimals.
        return when {
            distanceConv < 0.1f -> MathUtils.roundTo(distanceConv, 2)
            distanceConv in 0.1f..10.0f -> MathUtils.roundTo(distanceConv, 1)
            else -> distanceConv.toInt()
        }.toString()
    }

    fun getHeaderText() = resourceProvider.getString(
            when (getUnits()) {
                Units.METRIC -> R.string.header_distance_meter
                else -> R.string.header_distance_ft
            }
    )

    fun getUnits(): Units {
        return appSettingsRepository.getUnits()
    }

}
