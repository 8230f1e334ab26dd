/*
 * Holds the profile languages on offer and the tag of the selected one.
 */
package app.auth

data class AvailableLanguagesResult(
    val languages: List<ProfileLanguage>,
    val selectedLanguageTag: String
)
