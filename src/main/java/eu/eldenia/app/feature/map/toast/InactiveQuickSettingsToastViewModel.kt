/*
 * Works out whether the quick-settings toast should show. Each action updates the open flag from
 * open and close events, then re-reads the active and shown-today flags from the model. The model
 * is the source of truth for those two flags.
 */
package eu.eldenia.app.feature.map.toast

import io.uniflow.androidx.flow.AndroidDataFlow

internal class InactiveQuickSettingsToastViewModel(
    private val model: InactiveQuickSettingsToastModel
) : AndroidDataFlow(
    InactiveQuickSettingsToastViewState(
        isQuickSettingsActive = model.isQuickSettingsActive,
        isDisplayedToday = model.isDisplayedToday
    )
) {

    private val state: InactiveQuickSettingsToastViewState
        get() = getCurrentState() as InactiveQuickSettingsToastViewState

    internal fun handleAction(action: Action) = action {
        // Recording the dismissal first lets the copy below read the updated model flag, so the
        // toast hides in this same state update.
        if (action is Action.CloseButtonClicked) {
            model.isDisplayedToday = true
        }
        // Any action other than open or close keeps the current open flag.
        val isOpen = when (action) {
            is Action.QuickSettingsOpened -> true
            is Action.QuickSettingsClosed -> false
            else -> state.isQuickSettingsOpen
        }
        setState(state.copy(
            isQuickSettingsOpen = isOpen,
            isQuickSettingsActive = model.isQuickSettingsActive,
            isDisplayedToday = model.isDisplayedToday
        ))
    }
}
