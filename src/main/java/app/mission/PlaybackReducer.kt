package app.mission

import app.injection.factories.PlaybackStarted
import app.injection.factories.PlaybackStopped
import app.injection.factories.ScanPlayEndReachedEvent
import app.scan.splitter.ScanScreenState

internal class PlaybackReducer {

    /** Whether the scan review plays on by itself; reaching the end stops it. */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is PlaybackStarted -> state.copy(autoPlayState = state.autoPlayState.copy(isOn = true))
        is PlaybackStopped, is ScanPlayEndReachedEvent -> state.copy(autoPlayState = state.autoPlayState.copy(isOn = false))
        else -> state
    }
}
