/*
 * Exposes one web locale string derived from the current language.
 */
package eu.eldenia.app.feature.lakecard.presentation.utils

interface LanguageLocaleProvider {
    val webLocale: String
}
