/*
 * Builds weather labels from Android string resources held by the given Context. The pressure,
 * precipitation and wind text methods append, in parentheses, the unit from the matching unit
 * method, so label and unit stay in the same system. Unit strings are hard-coded rather than
 * resources, and only METRIC gets metric units; every other Units value shares the imperial set.
 */
package eu.eldenia.app.feature.weather

import android.content.Context
import eu.eldenia.core.enums.Units
import eu.eldenia.fishdeeper.R
import java.util.Calendar

class ForecastTextProviderImpl(
    private val context: Context
) : ForecastTextProvider {

    override fun getCurrentHourLabel(): String {
        return context.getString(R.string.weather_label_now)
    }

    override fun getPressureText(units: Units): String {
        // With METRIC the result reads as the pressure label followed by " (hPa)".
        return "${context.getString(R.string.weather_label_atmospheric_pressure)} (${getPressureUnit(units)})"
    }

    override fun getHumidityText(): String {
        return context.getString(R.string.weather_label_humidity)
    }

    override fun getPrecipitationText(units: Units): String {
        return "${context.getString(R.string.weather_label_precipitation)} (${getPrecipitationUnit(units)})"
    }

    override fun getWindSpeedText(units: Units): String {
        return "${context.getString(R.string.weather_label_wind)} (${getWindSpeedUnit(units)})"
    }

    override fun getWeekdayText(weekday: Int): String? {
        // Expects Calendar.DAY_OF_WEEK values, where SUNDAY is 1 and SATURDAY is 7; any other
        // number returns null rather than throwing.
        return when (weekday) {
            Calendar.MONDAY -> context.getString(R.string.weather_label_day_mon)
            Calendar.TUESDAY -> context.getString(R.string.weather_label_day_tue)
            Calendar.WEDNESDAY -> context.getString(R.string.weather_label_day_wed)
            Calendar.THURSDAY -> context.getString(R.string.weather_label_day_thu)
            Calendar.FRIDAY -> context.getString(R.string.weather_label_day_fri)
            Calendar.SATURDAY -> context.getString(R.string.weather_label_day_sat)
            Calendar.SUNDAY -> context.getString(R.string.weather_label_day_sun)
            else -> null
        }
    }

    override fun getPrecipitationUnit(units: Units): String {
        // There is no else branch, so the when must cover every Units constant; a new constant
        // fails to compile until all four unit methods map it.
        return when (units) {
            Units.METRIC -> "mm/h"
            Units.IMPERIAL, Units.FATHOM, Units.FEET_AND_CELSIUS -> "in/h"
        }
    }

    override fun getPressureUnit(units: Units): String {
        return when (units) {
            Units.METRIC -> "hPa"
            Units.IMPERIAL, Units.FATHOM, Units.FEET_AND_CELSIUS -> "mBar"
        }
    }

    override fun getWindSpeedUnit(units: Units): String {
        return when (units) {
            Units.METRIC -> "m/s"
            Units.IMPERIAL, Units.FATHOM, Units.FEET_AND_CELSIUS -> "mph"
        }
    }

    override fun getVisibilityUnit(units: Units): String {
        return when (units) {
            Units.METRIC -> "km"
            Units.IMPERIAL, Units.FATHOM, Units.FEET_AND_CELSIUS -> "mi"
        }
    }
}
