/*
 * Drives a map screen that shows one mark's location among the other catches and places. Actions
 * from the view enter through onAction, and each is handled in its own coroutine on
 * viewModelScope. Init loads the chosen mark, then fetches catches and places in parallel, turns
 * them into markers and writes layers, camera and markers into the state flow. Map idle updates
 * and the center-on-me request rewrite the camera in that same state. One-off navigation goes out
 * through the events flow, while dialogs wait in the messages list until they are dismissed by id.
 */
package eu.eldenia.features.marks.presentation.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallevia.core.MapPos
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.map3.LayerProviders
import app.location5.LocationSource
import app.map.Layers
import app.map.MarkerList
import app.injection.ItemLoader
import app.marks3.Mark
import marker.DefaultLoadedMark
import runtime.DataResult
import app.result.Result
import app.marks.location.MarkLocationState
import usecase.GetAllCatchesUseCase
import usecase.GetAllPlacesUseCase
import usecase.GetMarkUseCase

internal class MarkLocationViewModel(
    private val layerProvider: LayerProviders,
    private val getMark: GetMarkUseCase,
    private val getAllCatches: GetAllCatchesUseCase,
    private val getAllPlaces: GetAllPlacesUseCase,
    private val markerMapper: ItemLoader,
    private val locationProvider: LocationSource,
) : ViewModel() {
    private val _state = MutableStateFlow(MarkLocationState())
    val state: StateFlow<MarkLocationState> = _state

    /**
     * With no replay, an event emitted while nobody collects is not kept for later collectors.
     */
    private val _events = MutableSharedFlow<ControlSheet>()
    val events: SharedFlow<ControlSheet> = _events

    /**
     * Pending dialog effects, each kept until the user dismisses it and it is removed by its id.
     */
    private val _messages = MutableStateFlow<List<MarkLocationEffect>>(listOf())
    val messages = _messages.asStateFlow()

    fun onAction(action: MarkLocationAction) {
        viewModelScope.launch {
            when (action) {
                is MarkLocationAction.Init -> loadMark(action.documentId, action.isInEditMode)
                MarkLocationAction.EmptyLocationActionOne -> _events.emit(ControlSheet.Empty)
                MarkLocationAction.EmptyLocationActionTwo -> {
                    // Without a stored camera position nothing is emitted; OnMapIdle, Init or a
                    // successful center request sets that position.
                    val cameraPosition = _state.value.mapState.cameraPosition ?: return@launch
                    _events.emit(ControlSheet.Point(cameraPosition.y, cameraPosition.x))
                }
                is MarkLocationAction.OnEditAppSettingsClicked -> {
                    // The dialog is removed before navigating to settings, so it is no longer
                    // pending afterwards.
                    removeMessage(action.id)
                    _events.emit(ControlSheet.Settings)
                }
                is MarkLocationAction.OnCenterPositionClicked -> handleResult(action.permissionResult)
                is MarkLocationAction.OnDialogDismissed -> removeMessage(action.id)
                is MarkLocationAction.OnMapIdle -> _state.update {
                    it.copy(
                        mapState = it.mapState.copy(
                            cameraPosition = action.focusPos,
                            rotation = action.rotation,
                            zoom = action.zoomLevel
                        )
                    )
                }
            }
        }
    }

    /**
     * Every message with that id is dropped; an unknown id leaves the list unchanged.
     */
    private fun removeMessage(id: Long) {
        _messages.update { list -> list.filter { it.id != id } }
    }

    private fun addMessage(effect: MarkLocationEffect) {
        _messages.update { it + effect }
    }

    /**
     * Success moves the camera to the last known device location, while failure only queues
     * EffectTwo and leaves the map as it is.
     */
    private fun handleResult(permissionResult: DataResult<*>) {
        when (permissionResult) {
            is DataResult.Success -> {
                val location = locationProvider.getLastLocation()
                if (location != null) {
                    // MapPos receives longitude first, then latitude.
                    val latLng = MapPos(location.longitude, location.latitude)
                    _state.update { state ->
                        state.copy(
                            mapState = state.mapState.copy(
                                cameraPosition = latLng,
                                zoom = 20f
                            )
                        )
                    }
                } else {
                    // No known location, so EffectOne is queued instead of moving the camera.
                    addMessage(MarkLocationEffect.EffectOne)
                }
            }
            is DataResult.Failure -> addMessage(MarkLocationEffect.EffectTwo)
        }
    }

    /**
     * Works in two stages: the mark is fetched and awaited first, and only then are catches and
     * places requested together.
     */
    private suspend fun loadMark(documentId: String?, isInEditMode: Boolean) {
        // A missing document id is treated like a failed load: the Empty sheet is requested and
        // the state is left unchanged.
        if (documentId == null) {
            _events.emit(ControlSheet.Empty)
            return
        }
        // The work runs in a new coroutine, so loadMark returns before any data arrives.
        viewModelScope.launch {
            val markDataDeferred: Deferred<Mark?> = async {
                when (val placesDataResult = getMark(documentId)) {
                    is Result.Success -> placesDataResult.value
                    is Result.Failure -> null
                }
            }

            // A failed or null lookup ends loading here with the Empty event, and the state keeps
            // its previous values.
            val markData = markDataDeferred.await() ?: run {
                _events.emit(ControlSheet.Empty)
                return@launch
            }

            // The converted mark supplies the camera center and the type that loadItems compares
            // against each item id below.
            val mark: DefaultLoadedMark = markerMapper.loadItem(markData)

            // Catches and places load concurrently, and a failure in either yields an empty list,
            // so the other still shows.
            val allCatchesDeferred: Deferred<List<Mark>> = async {
                when (val catchesDataResult = getAllCatches()) {
                    is Result.Success -> catchesDataResult.value
                    is Result.Failure -> emptyList()
                }
            }

            val allPlacesDeferred: Deferred<List<Mark>> = async {
                when (val placesDataResult = getAllPlaces()) {
                    is Result.Success -> placesDataResult.value
                    is Result.Failure -> emptyList()
                }
            }

            // Both lists are awaited before markers are built, so the state is written once with
            // the full set.
            val allCatches = allCatchesDeferred.await()
            val allPlaces = allPlacesDeferred.await()

            // In edit mode the loaded mark itself is left out of the marker list; outside edit
            // mode every mark is kept.
            val list = (allCatches + allPlaces)
                .asSequence()
                .filter { !isInEditMode || it.id != documentId }
                .map { item ->
                    markerMapper.loadItems(item, mark.type == item.id)
                }
                .toList()

            // Only isInEditMode, activeMark, layers, camera and markers change; the camera jumps
            // to the mark's center, while zoom and rotation keep their last values.
            _state.update { state ->
                (state.copy(
                    isInEditMode = isInEditMode,
                    activeMark = markData,
                    mapState = state.mapState.copy(
                        layers = Layers(layerProvider.layers),
                        cameraPosition = mark.center,
                        markMarkers = MarkerList(list)
                    )
                ))
            }
        }
    }
}
