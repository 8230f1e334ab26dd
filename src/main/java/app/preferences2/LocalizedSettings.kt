/*
 * Adapts UserSettings and LocaleHelper to PreferencesStore. Each getter and setter forwards
 * straight to settingsRepository and holds no state of its own, while the locale is built afresh
 * on every read.
 */
package app.preferences2

import android.content.Context
import app.location2.LocaleHelper
import app.settings2.UserSettings
import eu.eldenia.core.enums.Units
import java.util.Locale

class LocalizedSettings constructor(
    private val context: Context,
    private val languagesRepository: LocaleHelper,
    private val settingsRepository: UserSettings
) : PreferencesStore {

    override fun setRegion(format: String) {
        settingsRepository.setLanguage(format)
    }

    override fun getRegion(): String = settingsRepository.getLanguage()

    /**
     * Parses LocaleHelper's name as a language tag on each access. An ill-formed tag gives a
     * partial or empty Locale rather than an exception.
     */
    val currentLocale: Locale
        get() = Locale.forLanguageTag(languagesRepository.getLocaleName(context))

    override fun isEnabled(): Boolean = settingsRepository.isSoundEnabled

    override fun setEnabled(enabled: Boolean) {
        settingsRepository.setSoundEnabled(enabled)
    }

    override fun getLocale(): Locale = currentLocale

    override fun setUnits(units: Units) {
        settingsRepository.setUnits(units)
    }

    override fun getUnits(): Units = settingsRepository.getUnits()
}
