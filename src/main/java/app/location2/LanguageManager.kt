/*
 * Stores the chosen language in default shared preferences and builds Contexts whose configuration
 * uses that locale, also setting it as the JVM default. The list of selectable locales is built
 * once from the app's asset locales and kept for later calls.
 */
package app.location2

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.preference.PreferenceManager
import app.resources2.ThemeResources
import java.util.Locale

object LanguageManager : LocaleHelper {
    // Cached list of available languages
    val availableLanguages = mutableListOf<Locale>()
    /**
     * Saves before applying, so the choice persists even if the returned context is discarded.
     */
    override fun createLocalizedContext(context: Context, language: String): Context {
        saveLanguage(context, language)
        return applyLanguage(context, language)
    }
    override fun getAvailableLocales(context: Context): List<Locale> {
        // Computed only on the first call; later calls return a copy of the cached list.
        if (availableLanguages.isEmpty()) {
            val defaultLocale = Locale.forLanguageTag("en")
            // English is seeded first and the map keeps insertion order, so English always leads
            // the list.
            val uniqueLanguages =
                mutableMapOf<String, Locale>("English" to defaultLocale)
            context.assets.locales.forEach { localeTag ->
                val normalizedTag = localeTag.replace("_", "-")
                val locale = Locale.forLanguageTag(normalizedTag)
                // Each locale is named by its own translated languageName string; an empty name
                // counts as English.
                val language = contextForLocale(context, locale).getString(ThemeResources.languageName)
                    .ifEmpty { "English" }
                val isDuplicate =
                    uniqueLanguages.containsKey(language) || uniqueLanguages.containsValue(locale)
                if (!isDuplicate) uniqueLanguages[language] = locale
            }
            availableLanguages.clear()
            availableLanguages.addAll(uniqueLanguages.values)
        }
        return availableLanguages.toList()
    }
    override fun getLocaleName(context: Context): String {
        // Falls back to the current default language when nothing has been saved.
        return getPreferences(context).getString("keyLanguage", Locale.getDefault().language)!!
    }
    fun contextForLocale(context: Context, locale: Locale): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
    fun getPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }
    fun saveLanguage(context: Context, language: String) {
        // commit writes synchronously, so the value is stored before this returns.
        getPreferences(context).edit().putString("keyLanguage", language).commit()
    }
    override fun getLanguage(): String {
        return Locale.getDefault().language
    }
    fun applyLanguage(context: Context, language: String): Context {
        val locale = Locale.forLanguageTag(language)
        // Changes the process-wide default locale, which affects getLanguage and any later
        // default-locale formatting.
        Locale.setDefault(locale)
        return contextForLocale(context, locale)
    }

    fun applySavedLanguage(context: Context) : Context{
        return applyLanguage(context, getLocaleName(context))
    }
}
