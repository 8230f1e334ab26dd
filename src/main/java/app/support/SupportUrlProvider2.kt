/*
 * Picks a localized help-page URL from the app's stored locale name, which is normalized through
 * Locale into a language tag on every read.
 */
package app.support

import android.content.Context
import app.location2.LocaleHelper
import java.util.Locale

class SupportUrlProvider2(
    private val context: Context,
    private val languagesRepository: LocaleHelper
) {

    private val languageTag: String
        get() {
            val localeName = languagesRepository.getLocaleName(context)
            return Locale.forLanguageTag(localeName).toLanguageTag()
        }

    /**
     * Only an exact tag match selects a localized page: "de" matches, while "de-DE" falls through
     * to the default URL.
     */
    val supportUrl: String
        get() = when (languageTag) {
            "cz" -> "https://help.example/account-cz"
            "de" -> "https://help.example/account-de"
            "fr" -> "https://help.example/account-fr"
            "lt" -> "https://help.example/account-lt"
            "nl" -> "https://help.example/account-nl"
            "pl" -> "https://help.example/account-pl"
            "uk" -> "https://help.example/account-uk"
            else -> "https://help.example/account"
        }
}
