/*
 * Keeps the map's casting radius vectors and mark markers in the scan screen state, getting the
 * vectors from the map element factory and each marker from the item loader; other actions return
 * the state unchanged.
 */
package app.mission

import app.components.ItemList
import app.event2.OnCastingRadiusVisibilityChanged
import app.event2.MarkList
import app.event2.OnHumanLocationChanged
import app.event2.OnSelectedMarkChanged
import app.factory3.CastingRadiusMapper
import app.injection.ItemLoader
import app.map.MarksMarkers
import app.marks3.Mark
import app.scan.splitter.ListSelection
import app.scan.splitter.ScanScreenState
import map.elements.MapElementFactory

internal class DepthReducer(
    private val mapDataProvider: MapElementFactory,
    private val markerMapper: ItemLoader,
    private val castingRadiusFormatter: CastingRadiusMapper,
) {

    /**
     * Draws the casting radius around the user: each new location gives the radius's vectors
     * while the radius is on; turning it off clears them. The loaded marks become the map's
     * markers in their styles, the selected one in its active style.
     */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is OnCastingRadiusVisibilityChanged -> {
            // Only the switch changes; the stored range stays as loaded.
            val castingRadius = state.mapSettingsState.castingRadius.copy(isOn = action.value)
            // Switching on keeps the current vectors, which are empty after an earlier switch off,
            // so the circle appears with the next location.
            val vectors = if (action.value) state.mapState.userRadiusVectors else ItemList()
            state.copy(
                mapSettingsState = state.mapSettingsState.copy(castingRadius = castingRadius),
                mapState = state.mapState.copy(userRadiusVectors = vectors),
            )
        }
        is OnHumanLocationChanged -> {
            val castingRadius = state.mapSettingsState.castingRadius
            // While the radius is off, new locations leave the state unchanged.
            if (!castingRadius.isOn) {
                state
            } else {
                // The stored range goes through the mapper before the factory turns it and the
                // location into the circle's vectors.
                val range = castingRadiusFormatter.map(castingRadius.range)
                val vectors = mapDataProvider.calculateCastingRadius(action.location, range)
                state.copy(mapState = state.mapState.copy(userRadiusVectors = ItemList(vectors)))
            }
        }
        is MarkList -> state.copy(mapState = state.mapState.copy(markMarkers = markers(action.marks, state.markState.selectedMark)))
        is OnSelectedMarkChanged -> state.copy(
            mapState = state.mapState.copy(markMarkers = markers(state.markState.marks.items.filterIsInstance<Mark>(), action.markId?.let { ListSelection.Single(it) })),
        )
        else -> state
    }

    /**
     * A mark is drawn active only when selected equals ListSelection.Single of its id, so a null
     * selection leaves every marker inactive.
     */
    private fun markers(marks: List<Mark>, selected: Any?): MarksMarkers =
        MarksMarkers(marks.map { markerMapper.getMarker(it, selected == ListSelection.Single(it.id)) })
}
