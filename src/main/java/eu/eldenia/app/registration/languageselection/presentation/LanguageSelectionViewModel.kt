package eu.eldenia.app.registration.languageselection.presentation

import app.di.LanguageListProvider
import app.language.LanguageSelectionItem
import io.uniflow.androidx.flow.AndroidDataFlow
import io.uniflow.core.flow.data.UIState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The sign-in screens' language list: the app's languages, the saved one marked. A picked
 * language is saved and applied (as the settings' language list saves it), then the screen
 * restarts the app in it; the close button closes the list.
 */
class LanguageSelectionViewModel(
    private val languages: LanguageListProvider,
    private val dispatcher: CoroutineDispatcher,
) : AndroidDataFlow(UIState.Empty) {

    init {
        action {
            val list = withContext(dispatcher) { languages.languages }
            setState(LanguageSelectionState(list.map { LanguageSelectionItem(it.tag, it.name, it.isSelected) }))
        }
    }

    fun onEvent(event: LanguageSelectionEvent) = action {
        when (event) {
            is LanguageSelectionEvent.LanguageSelected -> {
                withContext(dispatcher) { languages.saveLanguage(event.tag) }
                sendEvent(LanguageSelectionViewEvent.RestartApp)
            }
            LanguageSelectionEvent.CloseClicked -> sendEvent(LanguageSelectionViewEvent.Close)
        }
    }
}
