package app.mission

import app.event2.OnMapSettingsUpdated
import app.scan.splitter.ScanScreenState

internal class SettingsReducer {

    /** Takes the stored map settings into the screen's map settings state, marking them loaded. */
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
        else -> state
    }
}
