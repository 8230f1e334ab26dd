/*
 * Chooses the popup's video link from the app's language tag, which is read and normalized once,
 * when the provider is built.
 */
package app.contests.popup

import android.content.Context
import app.location2.LocaleHelper
import java.util.Locale

class LocalizedVideoUrlProvider(
    context: Context,
    languagesRepository: LocaleHelper
) {
    /**
     * forLanguageTag followed by toLanguageTag fixes the case of the tag, so "pt-br" becomes
     * "pt-BR" before the LocaleLists lookups.
     */
    private val languageTag = Locale
        .forLanguageTag(languagesRepository.getLocaleName(context))
        .toLanguageTag()

    fun isSupportedLanguage(): Boolean {
        return languageTag in LocaleLists.webLocales
    }

    fun getVideoUrl(): String {
        return when (languageTag) {
            in LocaleLists.webLocales -> "https://youtu.be/u2Q_Q5puS6A"
            in LocaleLists.appLocales -> "https://youtu.be/F2UWJDVZp1A"
            else -> "https://youtu.be/F2UWJDVZp1A"
        }
    }
}
