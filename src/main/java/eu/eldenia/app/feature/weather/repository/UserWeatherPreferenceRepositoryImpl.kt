/*
 * Answers weather preference queries by passing each call to the injected settings and locale
 * objects. Nothing is stored here, so each call reads the value again.
 */
package eu.eldenia.app.feature.weather.repository

import android.content.Context
import eu.eldenia.core.enums.Units
import app.settings2.UserSettings
import app.location2.LocaleHelper

class UserWeatherPreferenceRepositoryImpl (
    private val settingsRepository: UserSettings,
    private val languageRepository: LocaleHelper,
    private val context: Context,
): UserWeatherPreferenceRepository {
    override fun getLanguage(): String {
        // The held Context is passed on every call to get the locale name.
        return languageRepository.getLocaleName(context)
    }

    override fun getUnits(): Units {
        return settingsRepository.getUnits()
    }
}
