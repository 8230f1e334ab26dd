/*
 * Turns view actions into place-change events for every screen that collects eventFlow. dispatch
 * runs each action in its own coroutine on viewModelScope. A visible-view action first resolves
 * its place id through PlacesRepository and then dispatches a place-changed action, which emits
 * the event.
 */
package eu.eldenia.app.feature.weather

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.eldenia.app.feature.weather.repository.LoadPlaceResult
import eu.eldenia.app.feature.weather.repository.PlacesRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.Logger

internal class SharedWeatherViewModel(
    private val placesRepository: PlacesRepository
) : ViewModel() {

    /**
     * replay = 1 keeps the latest event, so a collector that subscribes after an emission still
     * receives the current place.
     */
    private val _eventFlow = MutableSharedFlow<SharedPlaceEvent>(replay = 1)
    internal val eventFlow = _eventFlow.asSharedFlow()

    internal fun dispatch(action: SharedPlaceAction) {
        Logger.instance.log("dispatch() called with: action = [$action]")
        viewModelScope.launch {
            when (action) {
                is SharedPlaceAction.OnViewVisible -> handleOnViewVisible(placeId = action.placeId)
                is SharedPlaceAction.OnPlaceChanged -> {
                    _eventFlow.emit(SharedPlaceEvent.PlaceChanged(placeId = action.placeId))
                }
            }
        }
    }

    private suspend fun handleOnViewVisible(placeId: Long?) {
        // A place id of -1 stands for the current location, which is resolved here
        val newPlaceId = when (placeId) {
            -1L -> {
                when (val result = placesRepository.getCurrentLocationPlace()) {
                    is LoadPlaceResult.Success -> result.place.placeId
                    else -> null
                }
            }
            else -> placeId
        }
        // If the current location cannot be loaded, the event still goes out, carrying a null
        // place id.
        dispatch(action = SharedPlaceAction.OnPlaceChanged(placeId = newPlaceId))
    }

}
