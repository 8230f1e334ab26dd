/*
 * Supplies weather code with the user's language string and chosen units.
 */
package eu.eldenia.app.feature.weather.repository

import eu.eldenia.core.enums.Units

interface UserWeatherPreferenceRepository {
    fun getLanguage(): String
    fun getUnits(): Units
}
