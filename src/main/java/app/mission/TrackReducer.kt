package app.mission

import app.event2.OnActivePositionChanged
import app.scan.splitter.ScanScreenState

internal class TrackReducer {

    /** Moves the track's active position (the scan's point under focus) and its heading. */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is OnActivePositionChanged -> state.copy(
            mapState = state.mapState.copy(
                activePosition = action.value,
                activePositionRotationAngle = action.angle,
            ),
        )
        else -> state
    }
}
