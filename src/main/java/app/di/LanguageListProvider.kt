/*
 * Builds the language list from the locales LocaleHelper reports, and reads or writes the chosen
 * language through it. Each read of languages queries LocaleHelper again, so the result follows
 * the latest saved value.
 */
package app.di

import android.content.Context
import app.location2.LocaleHelper
import app.network2.CountryFlagEmojiMapper
import java.util.Locale

class LanguageListProvider(
    private val context: Context,
    private val repository: LocaleHelper,
    private val countryFlagEmojiMapper: CountryFlagEmojiMapper,
) {
    val languages: List<LanguageItem> get() {
        val selectedLanguageCode = savedLanguage
        // A saved code may use underscores: "pt_BR" becomes "pt-BR", so it compares equal to
        // Locale.toLanguageTag of the matching available locale.
        val selectedTag = Locale.forLanguageTag(selectedLanguageCode.replace("_", "-")).toLanguageTag()
        return (repository.getAvailableLocales(context) as List<Locale>)
            .sortedBy { it.getDisplayLanguage(Locale.ENGLISH) }
            .map { locale ->
                val languageCode = locale.toLanguageTag()
                val flag: String = countryFlagEmojiMapper.toEmoji(languageCode)
                // Each name is written in its own language. A French locale gives "français
                // (France)", which the first-letter titlecase below turns into "Français
                // (France)".
                val localeName = locale.getDisplayName(locale)
                LanguageItem(
                    tag = languageCode,
                    name = "$flag ${localeName.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString() }}",
                    isSelected = locale.toLanguageTag() == selectedTag,
                )
            }
    }

    val savedLanguage: String get() = repository.getLocaleName(context)

    fun saveLanguage(value: String) {
        repository.createLocalizedContext(context, value)
    }
}
