package app.mission

import app.event2.OnFollowLocationStatusChanged
import app.event2.OnMapCameraPositionChanged
import app.scan.splitter.ScanScreenState

internal class LocationReducer {

    /** Keeps the map camera and whether it follows the location; a missing value keeps the old one. */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is OnFollowLocationStatusChanged -> state.copy(
            mapState = state.mapState.copy(
                followLocation = action.followLocation,
                cameraPosition = action.cameraPosition ?: state.mapState.cameraPosition,
                zoom = action.zoomLevel ?: state.mapState.zoom,
            ),
        )
        is OnMapCameraPositionChanged -> state.copy(
            mapState = state.mapState.copy(cameraPosition = action.cameraPosition, zoom = action.zoomLevel),
        )
        else -> state
    }
}
