/*
 * Turns user actions on a place-search screen into screen state and one-off events. Callers send
 * actions to dispatch, which launches a coroutine for each action and routes it to a private
 * handler. Handlers either publish a new immutable state on stateFlow or emit keyboard and
 * navigation events on eventFlow. The raw results of the latest search are kept so that a later
 * selection can find the full Place by its id. Network changes from the tracker go back through
 * dispatch and follow the same path as user actions.
 */
package eu.eldenia.app.feature.weather.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.places.PlaceListItem
import eu.eldenia.app.feature.weather.places.PlacesViewDataMapper
import eu.eldenia.app.feature.weather.repository.PlacesRepository
import eu.eldenia.app.feature.weather.repository.UserWeatherPreferenceRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import maintenance.NetworkAvailabilityTracker

class PlacesSearchViewModel(
    private val placesRepository: PlacesRepository,
    private val placesMapper: PlacesViewDataMapper,
    private val userPreferences: UserWeatherPreferenceRepository,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : ViewModel() {

    private var placesSearchJob: Job? = null

    /**
     * Raw places from the latest search whose repository call returned, replaced as a whole each
     * time; handlePlaceSelected looks up a selected id only in this list.
     */
    private val searchResults: MutableList<Place> = ArrayList()

    /**
     * The tracker is read once at construction, so networkAvailable is already correct before the
     * first observed change arrives.
     */
    private val _stateFlow: MutableStateFlow<PlacesSearchViewState> = MutableStateFlow(getInitialState())
    internal val stateFlow: StateFlow<PlacesSearchViewState> = _stateFlow.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until current collectors receive the event, and
     * an event sent while nothing collects is dropped.
     */
    private val _eventFlow: MutableSharedFlow<PlacesSearchViewEvent> = MutableSharedFlow()
    internal val eventFlow: SharedFlow<PlacesSearchViewEvent> = _eventFlow.asSharedFlow()

    private val currentState: PlacesSearchViewState
        get() = _stateFlow.value

    /**
     * Runs after the property initializers above, so _stateFlow exists before any network dispatch
     * can reach it.
     */
    init {
        Logger.log("init called")
        observeNetworkAvailability()
    }

    private fun getInitialState() = PlacesSearchViewState(
        searchTerm = "",
        items = emptyList(),
        networkAvailable = networkAvailabilityTracker.availability.validated,
        defaultInputType = Int.MIN_VALUE,
    )

    private fun observeNetworkAvailability(): Job =
        viewModelScope.launch {
            // The emitted value is ignored; handleNetworkStatusChanged reads the tracker's current
            // availability again.
            networkAvailabilityTracker.observeAvailability().collect {
                dispatch(PlacesSearchViewAction.OnNetworkStatusChanged)
            }
        }

    private suspend fun handleSearchTermChanged(term: String) {
        // A newer search term cancels the search still running for the previous one
        placesSearchJob?.cancel()

        // The term and its items go out together once searchPlaces returns, and a cancelled search
        // emits nothing. networkAvailable and defaultInputType are read after the search, so
        // changes made meanwhile are kept.
        placesSearchJob = viewModelScope.launch {
            _stateFlow.emit(
                currentState.copy(
                    searchTerm = term,
                    items = searchPlaces(term),
                    networkAvailable = currentState.networkAvailable,
                    defaultInputType = currentState.defaultInputType,
                ),
            )
        }
        // Clears the reference once the search job completes or is cancelled, unless a newer job replaced it.
        placesSearchJob?.let { job -> job.invokeOnCompletion { if (placesSearchJob === job) placesSearchJob = null } }
    }

    /**
     * Both branches clear items but keep the term. For example, "par" with five results becomes an
     * empty list when the network state changes either way.
     */
    private suspend fun handleNetworkStatusChanged() {
        if (networkAvailabilityTracker.availability.validated) {
            _stateFlow.emit(
                currentState.copy(
                    searchTerm = currentState.searchTerm,
                    networkAvailable = true,
                    items = emptyList(),
                    defaultInputType = currentState.defaultInputType,
                ),
            )
        } else {
            _stateFlow.emit(
                currentState.copy(
                    searchTerm = currentState.searchTerm,
                    networkAvailable = false,
                    items = emptyList(),
                    defaultInputType = currentState.defaultInputType,
                ),
            )
        }
    }

    /**
     * The stored language is passed so results follow the user's preference, and the mapper also
     * receives the term.
     */
    private suspend fun searchPlaces(term: String): List<PlaceListItem.SearchListItem> {
        val language = userPreferences.getLanguage()
        val places = placesRepository.findPlacesUsingQuery(term, language)
        searchResults.clear()
        searchResults.addAll(places)
        return placesMapper.toSearchListItems(searchResults, term)
    }

    /**
     * The keyboard event goes first. The place is saved only if its id is in the latest results,
     * but ShowWeather is emitted either way.
     */
    private suspend fun handlePlaceSelected(placeId: Long) {
        _eventFlow.emit(PlacesSearchViewEvent.HideKeyboard)

        searchResults.find { it.placeId == placeId }?.let {
            placesRepository.updatePlace(it)
        }
        _eventFlow.emit(PlacesSearchViewEvent.ShowWeather(placeId = placeId))
    }

    private suspend fun handleNavigateBack() {
        // With no recent places there is nothing to go back to, so the screen returns to weather
        // instead.
        if (placesRepository.getRecentPlaces().isEmpty()) {
            _eventFlow.emit(PlacesSearchViewEvent.NavigateBackToWeather)
        } else {
            _eventFlow.emit(PlacesSearchViewEvent.NavigateBack)
        }
    }

    /**
     * Only defaultInputType changes; the term, items and network flag are carried over.
     */
    private suspend fun handleDefaultInputTypeSave(inputType: Int) {
        _stateFlow.emit(
            currentState.copy(
                searchTerm = currentState.searchTerm,
                items = currentState.items,
                networkAvailable = currentState.networkAvailable,
                defaultInputType = inputType,
            ),
        )
    }

    /**
     * Each action gets its own coroutine, so handlers for quickly repeated actions can interleave
     * at their suspension points.
     */
    internal fun dispatch(action: PlacesSearchViewAction) {
        viewModelScope.launch {
            when (action) {
                is PlacesSearchViewAction.OnSearchTermChanged -> handleSearchTermChanged(term = action.term)
                is PlacesSearchViewAction.OnPlaceSelected -> handlePlaceSelected(placeId = action.placeId)
                PlacesSearchViewAction.OnNetworkStatusChanged -> handleNetworkStatusChanged()
                is PlacesSearchViewAction.OnDefaultInputTypeSaved -> handleDefaultInputTypeSave(action.inputType)
                PlacesSearchViewAction.NavigateBack -> handleNavigateBack()
            }
        }
    }
}
