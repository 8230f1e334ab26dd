/*
 * Immutable picker snapshot: mapped list items and the selected language tag.
 */
package app.landing.language

data class LanguageSelectionViewState(
    val list: List<ListItem> = emptyList(),
    val selectedLanguageTag: String = ""
)
