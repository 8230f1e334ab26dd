package eu.eldenia.app.feature.about

import androidx.lifecycle.viewModelScope
import b.a.a.a.a_2
import b.a.b.b.a.c_2
import b.a.b.b.b_2
import eu.eldenia.app.feature.about.provider.AboutTitleProvider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Initial state reads developer mode once; later changes arrive through developerModeStateFlow.
 * The tap counter starts at 0.
 */
class AboutViewModel(
    private val aboutTitleProvider: AboutTitleProvider,
    private val model: AboutModel
) : a_2<ViewState>(ViewState(titleColor = aboutTitleProvider.getTitleColor(isDevOptionsEnabled = model.developerMode.enabled), aboutTitleProvider.getTitle(), 0)) {

    private val currentViewState: ViewState
        get() = currentState as ViewState

    init {
        observeDeveloperModeChanges()
    }

    private fun observeDeveloperModeChanges() =
        viewModelScope.launch {
            // Each emission recolours the title and keeps title and tap count unchanged.
            model.developerModeStateFlow.collect { developerMode ->
                action {
                    val titleColor = aboutTitleProvider.getTitleColor(isDevOptionsEnabled = developerMode.enabled)
                    a(currentViewState.copy(titleColor = titleColor))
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
    private suspend fun b_2<ViewState, c_2>.handleOnTitleClicked() {
        // Once developer mode is on, taps are not counted and open developer mode directly.
        if (model.developerMode.enabled) {
            a(ViewEvent.OpenDeveloperModeView)
        } else {
            a(currentViewState.copy(titleCounter = currentViewState.titleCounter + 1))
            // Checked after the increment, so the tenth tap prompts. The count then returns to 0,
            // so ten more taps are needed.
            if (currentViewState.titleCounter == DEVELOPER_OPTIONS_COUNT) {
                a(currentViewState.copy(titleCounter = 0))
                a(ViewEvent.ShowPasswordInputView)
            }
        }
    }

    private suspend fun b_2<ViewState, c_2>.handlePasswordInput(password: String) {
        // Exact match, case and whitespace included. The tap count is not touched here.
        a(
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
