/*
 * Declares localized labels and unit strings for weather rows; the unit getters take a Units
 * setting, so each label can match the chosen measurement system.
 */
package eu.eldenia.app.feature.weather

import eu.eldenia.core.enums.Units

interface ForecastTextProvider {
    fun getCurrentHourLabel(): String
    fun getHumidityText(): String

    fun getPressureText(units: Units): String
    fun getPrecipitationText(units: Units): String
    fun getWindSpeedText(units: Units): String

    fun getWeekdayText(weekday: Int): String?

    fun getPrecipitationUnit(units: Units): String
    fun getPressureUnit(units: Units): String
    fun getWindSpeedUnit(units: Units): String
    fun getVisibilityUnit(units: Units): String
}
