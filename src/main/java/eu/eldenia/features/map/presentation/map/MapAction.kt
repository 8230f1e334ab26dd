/*
 * Defines the closed set of actions passed to MapViewModel.onAction. MapFragment builds every one
 * except UpdateState, from map listener callbacks and from typed layer click events.
 */
package eu.eldenia.features.map.presentation.map

import android.location.Location
import com.rallevia.core.MapPos
import map.events.MapClickEvent
import app.map.CartoMapState

sealed interface MapAction {

    /**
     * location holds WGS84 latitude and longitude converted from the click position in the map's
     * base projection.
     */
    data class OnMapClicked(val location: Location) : MapAction
    data class OnMarkClicked(val id: String, val location: Location) : MapAction

    data class OnLayerEventInvoked(val event: MapClickEvent) : MapAction

    /**
     * isOnSamePosition is filled from the click event's expanded flag.
     */
    data class OnClusterClicked(
        val position: MapPos,
        val idList: List<String>,
        val isOnSamePosition: Boolean
    ) : MapAction

    data class OnDroneMissionPointClick(val pointIndex: Int) : MapAction

    data class OnMapMoved(val focusPos: MapPos, val zoomLevel: Float, val rotation: Float) : MapAction
    /**
     * Sent only when the focus position differs from the last stable one reported, while
     * OnMapMoved is sent on every interaction.
     */
    data class OnMapStable(val focusPos: MapPos, val zoomLevel: Float, val rotation: Float) : MapAction

    data object OnWelmeNoHomePointClick : MapAction

    data class UpdateState(val state: CartoMapState) : MapAction

}
