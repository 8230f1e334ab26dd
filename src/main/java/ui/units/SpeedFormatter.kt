/*
 * Formats speeds in the user's units and picks the unit label. format stores the raw speed in a
 * field that getConvertedSpeed and getUnitLabel both read, so format must run first for a given
 * value or those two see the previous speed.
 */
package ui.units

import app.location2.ResourceProvider
import app.math.MathUtils
import app.render.NumberUtils
import app.settings2.UserSettings
import eu.eldenia.core.enums.Units
import eu.eldenia.fishdeeper.R

class SpeedFormatter(private val resourceProvider: ResourceProvider, private val appSettingsRepository: UserSettings) {

    private var speed = 0.0f

    fun format(speed: Float): String {
        this.speed = speed

        val convertedSpeedToFormat = getConvertedSpeed()
        // One decimal below 10 converted units, whole numbers from 10 up.
        val speedText = if (convertedSpeedToFormat < 10) {
            MathUtils.roundTo(convertedSpeedToFormat, 1)
        } else {
            MathUtils.roundTo(convertedSpeedToFormat, 0)
        }.let {
            // Results of 0.1 or less, including zero and negatives, become empty and are then
            // shown as "--".
            if (it > 0.1f) "$it" else ""
        }
        return speedText.ifEmpty { "--" }
    }

    fun getConvertedSpeed() = NumberUtils.convertSpeed(speed, getUnits())

    fun getUnitLabel(): String {
        // From 100 converted units up the label is left empty; below that METRIC gets km/h and the
        // three other unit settings all get mph.
        return if (getConvertedSpeed() >= 100.0f) {
            ""
        } else when (getUnits()) {
            Units.METRIC -> resourceProvider.getString(R.string.header_speed_kmph)
            Units.FATHOM -> resourceProvider.getString(R.string.header_speed_mph)
            Units.IMPERIAL -> resourceProvider.getString(R.string.header_speed_mph)
            Units.FEET_AND_CELSIUS -> resourceProvider.getString(R.string.header_speed_mph)
        }
    }

    fun getUnits(): Units {
        return appSettingsRepository.getUnits()
    }

}
