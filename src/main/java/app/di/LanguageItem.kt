/*
 * One row's data: tag identifies the language and name is the shown label.
 */
package app.di

data class LanguageItem(
    val tag: String,
    val name: String,
    val isSelected: Boolean
)
