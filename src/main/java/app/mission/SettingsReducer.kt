/*
 * Copies loaded map settings and the split view position into the scan screen state; other actions
 * return it unchanged.
 */
package app.mission

import app.event2.OnMapSettingsUpdated
import app.event2.SplitViewPositionLoaded
import app.scan.splitter.ScanScreenState
import app.splitter.ZoomLevel

/**
 * Holds no state. Each map settings update overwrites every listed layer flag and the casting
 * radius at once and sets isSettingsLoaded, which no branch here clears again; unlisted map
 * settings fields keep their values. The split position is wrapped in ZoomLevel and replaces the
 * split screen state whole.
 */
internal class SettingsReducer {

    /**
     * Takes the stored map settings into the screen's map settings state, marking them loaded, and
     * the stored split position (SplitViewMiddleware loads it) into the split view's state.
     */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is OnMapSettingsUpdated -> state.copy(
            mapSettingsState = state.mapSettingsState.copy(
                isSettingsLoaded = true,
                isBathymetryOn = action.isBathymetryOn,
                waterLayerType = action.waterLayerType,
                isDepthLabelsOn = action.isDepthLabelsOn,
                isPersonalBathymetryOn = action.isPersonalBathymetryOn,
                isPopularSpotsOn = action.isPopularSpotsOn,
                isFishingSpotsOn = action.isFishingSpotsOn,
                isBoatRampsOn = action.isBoatRampsOn,
                isMarksOn = action.isMarksOn,
                isCatchesOn = action.isCatchesOn,
                isPlacesOn = action.isPlacesOn,
                is3DShadingOn = action.is3DShadingOn,
                isGlobalBathymetryAvailable = action.isGlobalBathymetryAvailable,
                castingRadius = action.castingRadius,
            ),
        )
        is SplitViewPositionLoaded -> state.copy(componentSplitScreenState = ZoomLevel(action.position))
        else -> state
    }
}
