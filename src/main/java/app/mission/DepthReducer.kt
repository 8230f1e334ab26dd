package app.mission

import app.components.ItemList
import app.event2.OnCastingRadiusVisibilityChanged
import app.event2.OnHumanLocationChanged
import app.factory3.CastingRadiusMapper
import app.injection.ItemLoader
import app.scan.splitter.ScanScreenState
import map.elements.MapElementFactory

internal class DepthReducer(
    private val mapDataProvider: MapElementFactory,
    private val markerMapper: ItemLoader,
    private val castingRadiusFormatter: CastingRadiusMapper,
) {

    /**
     * Draws the casting radius around the user: each new location gives the radius's vectors
     * while the radius is on; turning it off clears them.
     */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is OnCastingRadiusVisibilityChanged -> {
            val castingRadius = state.mapSettingsState.castingRadius.copy(isOn = action.value)
            val vectors = if (action.value) state.mapState.userRadiusVectors else ItemList()
            state.copy(
                mapSettingsState = state.mapSettingsState.copy(castingRadius = castingRadius),
                mapState = state.mapState.copy(userRadiusVectors = vectors),
            )
        }
        is OnHumanLocationChanged -> {
            val castingRadius = state.mapSettingsState.castingRadius
            if (!castingRadius.isOn) {
                state
            } else {
                val range = castingRadiusFormatter.map(castingRadius.range)
                val vectors = mapDataProvider.calculateCastingRadius(action.location, range)
                state.copy(mapState = state.mapState.copy(userRadiusVectors = ItemList(vectors)))
            }
        }
        else -> state
    }
}
