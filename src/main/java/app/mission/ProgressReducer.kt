/*
 * Moves the playback slider to the focus position carried by three player events; other actions
 * return the state unchanged.
 */
package app.mission

import app.injection.factories.PlayerFocusChangedEvent
import app.injection.factories.PlayerFocusMovedEvent
import app.injection.factories.ScanPlayEndReachedEvent
import app.scan.splitter.ScanScreenState

internal class ProgressReducer {

    /** The playback slider follows the scan's focus position, kept within the slider's range. */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState {
        val position = when (action) {
            is PlayerFocusChangedEvent -> action.focusPosition
            is PlayerFocusMovedEvent -> action.focusPosition
            is ScanPlayEndReachedEvent -> action.focusPosition
            else -> return state
        }
        val slider = state.componentSliderState
        // The position is clamped: with from 0 and to 100, a focus of 130 shows 100; coerceIn
        // throws if from exceeds to.
        return state.copy(componentSliderState = slider.copy(value = position.coerceIn(slider.from, slider.to)))
    }
}
