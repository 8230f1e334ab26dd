package app.mission

import app.injection.factories.PlaybackStarted
import app.injection.factories.PlayerFocusChangedEvent
import app.injection.factories.PlaybackStopped
import app.injection.factories.ScanPlayEndReachedEvent
import app.scan.splitter.ScanScreenState

internal class PlaybackReducer {

    /**
     * Whether the scan review plays on by itself; reaching the end stops it, and a moved focus
     * tells whether the player goes on from there (a long scroll stops it).
     */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is PlaybackStarted -> state.copy(autoPlayState = state.autoPlayState.copy(isOn = true))
        is PlaybackStopped, is ScanPlayEndReachedEvent -> state.copy(autoPlayState = state.autoPlayState.copy(isOn = false))
        is PlayerFocusChangedEvent -> state.copy(autoPlayState = state.autoPlayState.copy(isOn = action.isOn))
        else -> state
    }
}
