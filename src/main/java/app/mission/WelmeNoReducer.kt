package app.mission

import app.mission2.SettingsLoadedAction
import app.scan.splitter.ScanScreenState

internal class WelmeNoReducer {

    /** Keeps the bait boat's settings as the store loads them. */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is SettingsLoadedAction -> state.copy(welmeNoSettings = action.settings)
        else -> state
    }
}
