/*
 * One-shot events that MapViewModel emits on its event flow, each carrying the position, ids,
 * click location or feature properties a collector needs; because the interface is sealed, a when
 * over them can be exhaustive.
 */
package eu.eldenia.features.map.presentation.map

import android.location.Location
import com.rallevia.core.MapPos

sealed interface MapEvent {
    /**
     * Carries no data; it is emitted for every map-moved action.
     */
    object OnMapRefresh : MapEvent
    data class OnMapIdle(val focusPos: MapPos, val zoomLevel: Float, val rotation: Float) : MapEvent
    data class OnClusterClicked(val position: MapPos, val idList: List<String>, val isOnSamePosition: Boolean) : MapEvent
    data class OnMapClicked(val location: Location) : MapEvent
    data class OnMarkClicked(
        val id: String,
        val location: Location
    ) : MapEvent
    /**
     * The view model has already converted these keys to strings.
     */
    data class OnVectorElementClicked(
        val clickPos: MapPos,
        val properties: Map<String, Any>
    ) : MapEvent
    data class OnVectorTileClicked(
        val featureLayerName: String,
        val clickPos: MapPos,
        val properties: Map<String, Any?>
    ) : MapEvent
    data class OnBathymetryPolygonClicked(val clickPos: MapPos) : MapEvent
    data class OnDroneMissionPointClick(val pointIndex: Int) : MapEvent
    data object OnWelmeNoHomePointClick : MapEvent
}
