/*
 * Set once, after the view model loads the languages off the main thread.
 */
package eu.eldenia.app.registration.languageselection.presentation

import app.language.LanguageSelectionItem
import io.uniflow.core.flow.data.UIState

data class LanguageSelectionState(val languages: List<LanguageSelectionItem>) : UIState()
