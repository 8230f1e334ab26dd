/*
 * Drives a language picker: on creation it loads the available languages into a state flow of
 * mapped list items, and it turns user actions into one-shot events on a shared flow. The UI reads
 * getStateFlow or getCurrentState, sends actions to dispatch and collects getEventFlow; an empty
 * or failed load, a failed language change and a toggle all emit Navigate.
 */
package app.landing.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AvailableLanguages
import app.mapper.LanguageSelectionItemMapper
import app.usecase.GetAvailableLanguages
import app.usecase.SetAppLanguage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LanguageSelectionViewModel(
    private val getAvailableLanguages: GetAvailableLanguages,
    private val languageSelectionItemMapper: LanguageSelectionItemMapper,
    private val setAppLanguage: SetAppLanguage
) : ViewModel() {

    private val state = MutableStateFlow(LanguageSelectionViewState())
    /**
     * Has no replay or buffer, so an event emitted while nothing is collecting is lost.
     */
    private val events = MutableSharedFlow<EditEvent>()

    fun getStateFlow() = state.asStateFlow()

    fun getEventFlow() = events.asSharedFlow()

    fun getCurrentState() = state.value

    /**
     * Each action runs in its own viewModelScope coroutine, so suspending emits never block the
     * caller.
     */
    fun dispatch(action: Action) {
        viewModelScope.launch {
            when (action) {
                is Action.SelectLanguage -> selectLanguage(action.languageTag)
                Action.ToggleEvent -> events.emit(EditEvent.Navigate)
            }
        }
    }

    private fun selectLanguage(languageTag: String) {
        // Choosing the tag already marked as selected does nothing.
        if (languageTag != getCurrentState().selectedLanguageTag) {
            viewModelScope.launch {
                setAppLanguage(languageTag).fold(
                    onSuccess = { events.emit(EditEvent.Success) },
                    onFailure = { events.emit(EditEvent.Navigate) }
                )
            }
        }
    }

    private fun loadLanguages() {
        viewModelScope.launch {
            getAvailableLanguages().fold(
                onSuccess = {
                    updateLanguages(availableLanguages = it)
                },
                onFailure = {
                    events.emit(EditEvent.Navigate)
                }
            )
        }
    }

    private suspend fun updateLanguages(availableLanguages: AvailableLanguages) {
        // An empty list is handled like a failed load instead of showing an empty picker.
        if (availableLanguages.languages.isEmpty()) {
            events.emit(EditEvent.Navigate)
        } else {
            val selectedLanguageTag = availableLanguages.selectedLanguageTag
            state.update {
                it.copy(
                    list = languageSelectionItemMapper(
                        languages = availableLanguages.languages,
                        selectedLanguageTag = selectedLanguageTag
                    ),
                    selectedLanguageTag = selectedLanguageTag
                )
            }
        }
    }

    /**
     * Runs after the state and events initializers above, so the load can use both.
     */
    init {
        loadLanguages()
    }
}
