package eu.eldenia.app.registration.languageselection.presentation

/** What the language list's user does, sent to [LanguageSelectionViewModel.onEvent]. */
sealed class LanguageSelectionEvent {
    data class LanguageSelected(val tag: String) : LanguageSelectionEvent()
    object CloseClicked : LanguageSelectionEvent()
}
