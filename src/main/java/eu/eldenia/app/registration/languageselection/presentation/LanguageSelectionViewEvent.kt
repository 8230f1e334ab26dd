package eu.eldenia.app.registration.languageselection.presentation

import io.uniflow.core.flow.data.UIEvent

/** What the language list's screen does next: start the app again in the new language, or close. */
sealed class LanguageSelectionViewEvent : UIEvent() {
    object RestartApp : LanguageSelectionViewEvent()
    object Close : LanguageSelectionViewEvent()
}
