/*
 * Turns the app's stored language into a lowercase language-region string, re-reading the
 * selection on every access. The tag is canonicalized through Locale, then matched exactly against
 * a fixed table, with en-ww for anything unmatched.
 */
package eu.eldenia.app.feature.lakecard.presentation.utils

import android.content.Context
import app.location2.LocaleHelper
import java.util.Locale

internal class LanguageLocaleProviderImpl(
    private val context: Context,
    private val languagesRepository: LocaleHelper,
) : LanguageLocaleProvider {

    /**
     * Round-tripping through Locale canonicalizes case, e.g. 'en-gb' becomes 'en-GB', so it can
     * match the table.
     */
    private val selectedLanguageCode: String
        get() = Locale.forLanguageTag(languagesRepository.getLocaleName(context)).toLanguageTag()

    /**
     * Regional tags outside the four English ones, such as 'de-AT', match no case and fall back to
     * 'en-ww'.
     */
    override val webLocale: String
        get() = when (selectedLanguageCode) {
            "en-AU" -> "en-au"
            "en-CA" -> "en-ca"
            "en-GB" -> "en-gb"
            "en-US" -> "en-us"
            "cs" -> "cs-cz"
            "de" -> "de-de"
            "es" -> "es-es"
            "et" -> "et-ee"
            "fi" -> "fi-fi"
            "fr" -> "fr-fr"
            "hr" -> "hr-hr"
            "hu" -> "hu-hu"
            "it" -> "it-it"
            "lv" -> "lv-lv"
            "lt" -> "lt-lt"
            "nl" -> "nl-nl"
            "no" -> "no-no"
            "pl" -> "pl-pl"
            "ro" -> "ro-ro"
            "ru" -> "ru-ru"
            "sv" -> "sv-se"
            "tr" -> "tr-tr"
            "ko" -> "ko-kr"
            "ms" -> "ms-my"
            "bg" -> "bg-bg"
            "ja" -> "ja-jp"
            "ua" -> "uk-ua"
            else -> "en-ww"
        }
}
