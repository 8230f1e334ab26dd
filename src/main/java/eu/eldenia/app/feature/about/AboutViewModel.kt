/*
 * Runs the about screen: the title color follows developer mode, and counted title taps lead to a
 * password prompt that can open the developer mode view. State starts with the provider's color
 * and title and a zero counter. A coroutine collecting the model's developer mode flow recolors
 * the title, while handleAction maps each ViewAction to a state change or a one-off ViewEvent.
 */
package eu.eldenia.app.feature.about

import androidx.lifecycle.viewModelScope
import io.uniflow.androidx.flow.AndroidDataFlow
import io.uniflow.core.flow.ActionFlow
import eu.eldenia.app.feature.about.provider.AboutTitleProvider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AboutViewModel(
    private val aboutTitleProvider: AboutTitleProvider,
    private val model: AboutModel
) : AndroidDataFlow(ViewState(titleColor = aboutTitleProvider.getTitleColor(model.developerMode.enabled), aboutTitleProvider.getTitle(), 0)) {

    /**
     * The cast holds because every setState here stores a ViewState.
     */
    private val currentViewState: ViewState
        get() = getCurrentState() as ViewState

    init {
        observeDeveloperModeChanges()
    }

    private fun observeDeveloperModeChanges() =
        viewModelScope.launch {
            // Each emission recolors the title inside action, and copy keeps the title and counter
            // unchanged.
            model.developerModeStateFlow.collect { developerMode ->
                action {
                    val titleColor = aboutTitleProvider.getTitleColor(developerMode.enabled)
                    setState(currentViewState.copy(titleColor = titleColor))
                }
            }
        }

    internal fun handleAction(action: ViewAction) = action {
        when (action) {
            is ViewAction.OnTitleClicked -> handleOnTitleClicked()
            is ViewAction.OnPasswordEntered -> handlePasswordInput(action.password)
        }
    }

    // Tapping the title DEVELOPER_OPTIONS_COUNT times asks for the developer options password
    private suspend fun ActionFlow.handleOnTitleClicked() {
        if (model.developerMode.enabled) {
            sendEvent(ViewEvent.OpenDeveloperModeView)
        } else {
            setState(currentViewState.copy(titleCounter = currentViewState.titleCounter + 1))
            // With developer mode off, the tenth tap sets the counter to 10, then resets it to 0
            // and shows the password prompt.
            if (currentViewState.titleCounter == DEVELOPER_OPTIONS_COUNT) {
                setState(currentViewState.copy(titleCounter = 0))
                sendEvent(ViewEvent.ShowPasswordInputView)
            }
        }
    }

    private suspend fun ActionFlow.handlePasswordInput(password: String) {
        sendEvent(
            if (password == DEVELOPER_OPTIONS_PASSWORD) {
                ViewEvent.OpenDeveloperModeView
            } else {
                ViewEvent.ShowPasswordIncorrectView
            }
        )
    }

    companion object {
        private const val DEVELOPER_OPTIONS_COUNT = 10
        private const val DEVELOPER_OPTIONS_PASSWORD = "2013"
    }
}
