/*
 * Holds the places screen's state and turns user actions into repository calls, state updates and
 * one-off navigation events. Each dispatched action runs in its own coroutine on viewModelScope
 * and goes to a handler. Handlers that change a place's favorite status finish by calling
 * loadPlaces, which rebuilds the list. That list is built from the current-location id, favorites
 * and recent places through the mapper, then published on stateFlow.
 */
package eu.eldenia.app.feature.weather.places

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.eldenia.app.feature.weather.repository.LoadPlaceResult
import eu.eldenia.app.feature.weather.repository.PlacesRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class PlacesViewModel(
    private val placesRepository: PlacesRepository,
    private val placesMapper: PlacesViewDataMapper,
) : ViewModel() {
    private val _stateFlow: MutableStateFlow<PlacesViewState> = MutableStateFlow(PlacesViewState())
    internal val stateFlow: StateFlow<PlacesViewState> = _stateFlow.asStateFlow()

    /**
     * With no replay and no buffer, emit waits for active collectors, and an event emitted while
     * nothing collects is dropped.
     */
    private val _eventFlow: MutableSharedFlow<PlacesViewEvent> = MutableSharedFlow()
    internal val eventFlow: SharedFlow<PlacesViewEvent> = _eventFlow.asSharedFlow()

    private val currentState: PlacesViewState
        get() = _stateFlow.value

    internal fun dispatch(action: PlacesAction) {
        // Actions are not queued, so two quick actions can run loadPlaces at the same time; each
        // emit copies whatever state is current at that moment.
        viewModelScope.launch {
            when (action) {
                PlacesAction.OnViewVisible -> loadPlaces()
                is PlacesAction.PlaceSelected -> handlePlaceSelected(action.placeId)
                is PlacesAction.SavePlaceClicked -> handleSavePlaceClicked(action.placeId)
                is PlacesAction.RemoveSavedPlaceClicked -> handleRemoveSavedPlaceClicked(action.placeId)
                PlacesAction.SearchPlacesClicked -> onSearchPlacesClicked()
            }
        }
    }

    private suspend fun loadPlaces() {
        _stateFlow.emit(currentState.copy(loading = true))

        var currentLocationPlaceId: Long? = null
        val currentLocationResult = placesRepository.getCurrentLocationPlace()
        // Any result other than Success leaves the id null, so no item is marked as the current
        // location.
        if (currentLocationResult is LoadPlaceResult.Success) {
            currentLocationPlaceId = currentLocationResult.place.placeId
        }

        val sortedByTitlePlaces = placesRepository.getFavoritePlaces().sortedBy { it.longTitle }
        // Keeps the first ten places in the order the repository returns them.
        val recentPlaces = placesRepository.getRecentPlaces().take(RECENT_PLACES_MAX_COUNT)

        if (recentPlaces.isNotEmpty() || sortedByTitlePlaces.isNotEmpty()) {
            // The last argument is true only below 20 favorites: 19 favorites pass true, 20 pass
            // false.
            val items = placesMapper.toPlaceListItems(sortedByTitlePlaces, recentPlaces, currentLocationPlaceId, sortedByTitlePlaces.size < MAX_FAVORITE_COUNT)
            _stateFlow.emit(currentState.copy(items = items, loading = false))
        } else {
            // With no favorites and no recents, the list goes back to its default empty value and
            // search opens.
            _stateFlow.emit(currentState.copy(items = PlacesViewState().items, loading = false))
            _eventFlow.emit(PlacesViewEvent.OpenSearch)
        }
    }

    private suspend fun onSearchPlacesClicked() {
        _eventFlow.emit(PlacesViewEvent.OpenSearch)
    }

    private suspend fun handlePlaceSelected(placeId: Long) {
        placesRepository.getPlace(placeId)?.let {
            placesRepository.updatePlace(it)
        }
        // ShowWeather is emitted even when getPlace finds nothing for the id.
        _eventFlow.emit(PlacesViewEvent.ShowWeather(placeId))
    }

    private suspend fun handleRemoveSavedPlaceClicked(placeId: Long) {
        // An unknown id changes nothing and skips the reload.
        placesRepository.getPlace(placeId)?.let {
            placesRepository.unfavoritePlace(it)
            loadPlaces()
        }
    }

    private suspend fun handleSavePlaceClicked(placeId: Long) {
        placesRepository.getPlace(placeId)?.let {
            placesRepository.favoritePlace(it)
            loadPlaces()
        }
    }

    private companion object {
        const val RECENT_PLACES_MAX_COUNT = 10
        const val MAX_FAVORITE_COUNT = 20
    }
}
