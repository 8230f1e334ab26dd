/*
 * Turns MapAction inputs from the map view into state updates or MapEvents. A state update
 * replaces the StateFlow value wholesale, and every other action becomes an event on a SharedFlow.
 * Each action runs in its own coroutine in viewModelScope, which is cancelled when the view model
 * is cleared.
 */
package eu.eldenia.features.map.presentation.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallevia.core.MapPos
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import map.events.MapClickEvent
import app.map.CartoMapState

class MapViewModel : ViewModel() {

    /**
     * Starts from a default CartoMapState; as with any StateFlow, assigning a value equal to the
     * current one does not notify collectors.
     */
    private val mutableState: MutableStateFlow<CartoMapState> = MutableStateFlow(CartoMapState())
    val stateFlow: StateFlow<CartoMapState> = mutableState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until current subscribers take the event, and
     * events emitted while nobody collects are lost.
     */
    private val events: MutableSharedFlow<MapEvent> = MutableSharedFlow()
    val eventFlow: SharedFlow<MapEvent> = events.asSharedFlow()

    fun onAction(action: MapAction) {
        // A coroutine is launched because emit is a suspend call, so onAction itself returns at
        // once.
        viewModelScope.launch {
            // Other MapClickEvent kinds hit the else branch and produce no event.
            when (action) {
                is MapAction.UpdateState -> mutableState.value = action.state
                is MapAction.OnMapMoved -> events.emit(MapEvent.OnMapRefresh)
                is MapAction.OnMapStable -> emitMapIdle(action.focusPos, action.zoomLevel, action.rotation)
                is MapAction.OnMapClicked -> events.emit(MapEvent.OnMapClicked(action.location))
                is MapAction.OnMarkClicked -> events.emit(MapEvent.OnMarkClicked(action.id, action.location))
                is MapAction.OnClusterClicked -> events.emit(
                    MapEvent.OnClusterClicked(action.position, action.idList, action.isOnSamePosition)
                )
                is MapAction.OnLayerEventInvoked -> when (val event = action.event) {
                    is MapClickEvent.OnVectorTileClick -> events.emit(
                        MapEvent.OnVectorTileClicked(event.featureLayerName, event.clickPos, event.properties)
                    )
                    is MapClickEvent.OnVectorElementClick -> events.emit(
                        MapEvent.OnVectorElementClicked(event.clickPos, event.properties.mapKeys { it.key.toString() })
                    )
                    is MapClickEvent.OnBathymetryPolygonClick -> events.emit(
                        MapEvent.OnBathymetryPolygonClicked(event.clickPos)
                    )
                    else -> Unit
                }
                is MapAction.OnDroneMissionPointClick -> events.emit(
                    MapEvent.OnDroneMissionPointClick(action.pointIndex)
                )
                is MapAction.OnWelmeNoHomePointClick -> events.emit(
                    MapEvent.OnWelmeNoHomePointClick
                )
            }
        }
    }

    /**
     * For example, a focus of (0.0, 45.2) emits nothing, while (12.5, 45.2) emits OnMapIdle with
     * the given zoom and rotation.
     */
    private suspend fun emitMapIdle(focusPos: MapPos, zoomLevel: Float, rotation: Float) {
        // Positions lying on either zero axis are not reported
        if (focusPos.x != 0.0 && focusPos.y != 0.0)
            events.emit(MapEvent.OnMapIdle(focusPos, zoomLevel, rotation))
    }

}
