/*
 * Holds one language row: its tag, flagged title, and whether selected.
 */
package app.language

data class LanguageSelectionItem(
    val languageTag: String,
    val nameWithFlag: CharSequence,
    val isSelected: Boolean
)
