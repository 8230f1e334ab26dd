package app.country3

import android.content.Context
import android.preference.PreferenceManager
import app.location2.LocaleHelper
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The countries that the user may choose from, named in the app's language, and the chosen one,
 * kept in the app's preferences: getSelectedCountry() gives the chosen country (none until one is chosen),
 * selectCountry(code) chooses the country of that code.
 */
class LocalizedPreferences(
    private val context: Context,
    private val localeHelper: LocaleHelper,
) : PreferencesStore {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val chosen = MutableStateFlow(getSelectedCountry())

    override fun getSelectedCountry(): Country? = preferences.getString(KEY_COUNTRY, null)?.let { country(it) }

    override fun selectCountry(code: String): Country? = country(code)?.also {
        preferences.edit().putString(KEY_COUNTRY, it.code).apply()
        chosen.value = it
    }

    override fun getAll(): List<Country> = Locale.getISOCountries().mapNotNull { country(it) }

    override fun getFlow(): Flow<Country?> = chosen

    private fun country(code: String): Country? {
        val upper = code.uppercase(Locale.ROOT)
        if (upper !in Locale.getISOCountries()) return null
        val region = Locale("", upper)
        // The country's own language is that of the first locale that the platform has for it.
        val language = Locale.getAvailableLocales().firstOrNull { it.country == upper }?.language.orEmpty()
        val native = Locale(language, upper)
        return Country(
            code = upper,
            name = region.getDisplayCountry(Locale.forLanguageTag(localeHelper.getLocaleName(context))),
            native = native.getDisplayCountry(native),
            phone = "",
            continent = "",
            capital = "",
            currency = runCatching { Currency.getInstance(region).currencyCode }.getOrDefault(""),
            language = language,
        )
    }

    private companion object {
        const val KEY_COUNTRY = "keySelectedCountry"
    }
}
