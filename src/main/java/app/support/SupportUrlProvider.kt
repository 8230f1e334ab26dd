/*
 * Picks a localized support page URL from the app's stored locale name, falling back to a generic
 * page.
 */
package app.support

import android.content.Context

import app.location2.LocaleHelper

import java.util.Locale

class SupportUrlProvider(private val context: Context, private val languagesRepository: LocaleHelper) {
    /**
     * Normalises case through Locale, so "en-gb" becomes "en-GB"; it is recomputed on every read.
     */
    val languageTag: String
        get() = Locale.forLanguageTag(languagesRepository.getLocaleName(context)).toLanguageTag()

    /**
     * Matches the whole tag, so a bare key like "de" is chosen only when no region is present;
     * "de-DE" takes the else branch.
     */
    fun getSupportUrl(): String {
        // toLanguageTag() separates language and region with '-'
        return when (languageTag) {
            "cz" -> "https://shop.example/cs-cz/pages/support"
            "uk" -> "https://help.example/100079-100079-Українська"
            "pl" -> "https://shop.example/pl-pl/pages/support"
            "nl" -> "https://shop.example/nl-nl/pages/support"
            "lt" -> "https://shop.example/lt-lt/pages/support"
            "fr" -> "https://shop.example/fr-fr/pages/support"
            "de" -> "https://shop.example/de-de/pages/support"
            "en-US" -> "https://shop.example/en-us/pages/support"
            "en-CA" -> "https://shop.example/en-ca/pages/support"
            "en-GB" -> "https://shop.example/pages/support"
            else -> "https://shop.example/en-all/pages/support"
        }
    }
}
