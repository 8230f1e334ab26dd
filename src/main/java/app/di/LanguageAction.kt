/*
 * Inputs to LanguageViewModel.handleAction: no selection loads the list; a selection saves it.
 */
package app.di

sealed class LanguageAction{
    object NoSelection : LanguageAction()
    data class LanguageSelected( val item: LanguageItem ) : LanguageAction()
}
