package app.di

import app.base.ViewEventBase

/**
 * A one-off signal, sent only after a selected locale is saved.
 */
sealed class LanguageEvent: ViewEventBase() {
    object LanguageChanged: LanguageEvent()
}
