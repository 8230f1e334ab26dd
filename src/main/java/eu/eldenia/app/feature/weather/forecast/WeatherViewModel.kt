/*
 * Drives the weather forecast screen: the UI sends actions through dispatch, and each one runs in
 * its own coroutine in viewModelScope. Those coroutines load a place and its weather from the
 * repositories, map the result with the mapper for the current date and hour, and publish a
 * WeatherViewState on stateFlow. One-off UI events go out on eventFlow. Network availability is
 * watched from init and turned into actions, so regaining the network reloads the place held in
 * weatherData. An outdated-data warning is kept in dialogEvent so it can be shown again when the
 * view resumes.
 */
package eu.eldenia.app.feature.weather.forecast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.eldenia.app.feature.weather.CurrentTimeProvider
import eu.eldenia.app.feature.weather.LoadWeatherResult
import eu.eldenia.app.feature.weather.WeatherData
import eu.eldenia.app.feature.weather.WeatherTextProvider
import eu.eldenia.app.feature.weather.WeatherViewDataMapper
import eu.eldenia.app.feature.weather.di.WeatherMapper
import eu.eldenia.app.feature.weather.repository.PlacesRepository
import eu.eldenia.app.feature.weather.repository.WeatherRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import maintenance.NetworkAvailabilityTracker

internal class WeatherViewModel(
    private val weatherRepository: WeatherRepository,
    private val placesRepository: PlacesRepository,
    @WeatherMapper private val mapper: WeatherViewDataMapper,
    private val currentTimeProvider: CurrentTimeProvider,
    private val textProvider: WeatherTextProvider,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker
) : ViewModel() {

    /**
     * The outdated-data warning still on screen. It is set when the warning is emitted, cleared by
     * CloseWarningClicked or a new load, and re-emitted on ViewResumed.
     */
    private var dialogEvent: WeatherViewEvent? = null
    /**
     * The last loaded data, shared by onDaySelected and onNetworkAvailable. A failed load still
     * stores WeatherData(place), so its place can be reloaded later.
     */
    private var weatherData = WeatherData.empty
    private val _stateFlow = MutableStateFlow(WeatherViewState())
    internal val stateFlow = _stateFlow.asStateFlow()
    private val currentState get() = _stateFlow.value
    /**
     * Created with no replay, so an event emitted while nothing collects is lost; dialogEvent
     * covers this for the warning.
     */
    private val _eventFlow = MutableSharedFlow<WeatherViewEvent>()
    internal val eventFlow = _eventFlow.asSharedFlow()

    init {
        Logger.instance.log("init called")
        observeNetworkAvailability()
    }

    private fun observeNetworkAvailability() = viewModelScope.launch {
        delay(100)
        // A validated network becomes NetworkDidBecomeAvailable; anything else becomes
        // NetworkDidBecomeNotAvailable, which dispatch ignores.
        networkAvailabilityTracker.observeAvailability().collect {
            if (it.validated) {
                dispatch(WeatherViewAction.NetworkDidBecomeAvailable)
            } else {
                dispatch(WeatherViewAction.NetworkDidBecomeNotAvailable)
            }
        }
    }

    /**
     * Re-maps the stored weatherData with the current date and hour rather than reusing earlier
     * view data, then shows the chosen day.
     */
    private suspend fun onDaySelected(selectedDay: Int) {
        val viewData =
            mapper.toViewData(
                weatherData,
                currentTimeProvider.getCurrentDate(),
                currentTimeProvider.getCurrentHour()
            )
        // The picker's selection changes only when it is Ready; None or other states stay as they
        // are.
        val newDayPickerViewDataState = when (val daySelectState = currentState.dayPickerViewState) {
            is DayPickerViewState.Ready -> daySelectState.copy(selectedDay = selectedDay)
            else -> daySelectState
        }
        val daySelectedData = viewData.dayForecastList[selectedDay]
        // When the day has no entry, an existing DataNotAvailable is kept and every other state
        // becomes NetworkNotAvailable.
        val newForecastState = if (daySelectedData != null) {
            ForecastViewState.Ready(daySelectedData)
        } else {
            when (val forecastState = currentState.forecastViewState) {
                ForecastViewState.DataNotAvailable -> forecastState
                else -> ForecastViewState.NetworkNotAvailable
            }
        }
        _stateFlow.emit(
            currentState.copy(
                forecastViewState = newForecastState,
                dayPickerViewState = newDayPickerViewDataState
            )
        )
    }

    private suspend fun onNetworkAvailable() {
        // Does nothing until a place has been loaded. Passes false so the user's selected day
        // survives the reload.
        weatherData.place?.let {
            onPlaceChanged(it.placeId, false)
        }
    }

    private suspend fun onPlaceChanged(placeId: Long, resetSelectedDay: Boolean) {
        Logger.instance.log("onPlaceChanged() called")
        val place = placesRepository.getPlace(placeId)
        // For an unknown place id, the screen shows DataNotAvailable or NetworkNotAvailable
        // depending on whether the network is validated, and the day picker is hidden.
        if (place == null) {
            val forecastViewState =
                if (networkAvailabilityTracker.availability.validated) {
                    ForecastViewState.DataNotAvailable
                } else {
                    ForecastViewState.NetworkNotAvailable
                }
            _stateFlow.emit(
                currentState.copy(
                    forecastViewState = forecastViewState,
                    dayPickerViewState = DayPickerViewState.None
                )
            )
            return
        }

        _eventFlow.emit(WeatherViewEvent.ScrollToTop)
        _eventFlow.emit(WeatherViewEvent.HideOutdatedDataWarning)
        // The old place's warning must not be replayed on resume.
        dialogEvent = null

        var viewState = currentState
        viewState = viewState.copy(
            placeId = placeId,
            forecastViewState = ForecastViewState.Loading
        )
        // Publishing the new placeId before the suspending load lets the check below drop a stale
        // result. Example: a load for place 1 finishes after a change to place 2 has already set
        // placeId to 2, so its result is discarded.
        _stateFlow.emit(viewState)

        val result = weatherRepository.loadWeather(place)
        // a newer place change supersedes this load
        if (currentState.placeId != placeId) return
        viewState = currentState

        // keep the previously selected day unless it has to be reset
        val selectedDay =
            if (viewState.dayPickerViewState is DayPickerViewState.Ready && !resetSelectedDay) {
                viewState.dayPickerViewState.selectedDay
            } else {
                0
            }
        val viewData = when (result) {
            is LoadWeatherResult.Success -> {
                weatherData = result.weatherData
                val viewData = mapper.toViewData(
                    weatherData,
                    currentTimeProvider.getCurrentDate(),
                    currentTimeProvider.getCurrentHour()
                )
                // Example: a lastUpdated of 12 shows the warning and 11 does not. The event is
                // also stored in dialogEvent for replay.
                if (viewData.lastUpdated >= OUTDATED_DATA_HOUR_THRESHOLD) {
                    val warningText =
                        textProvider.getOutdatedDataWarning(viewData.lastUpdated)
                    _eventFlow.emit(WeatherViewEvent.ShowOutdatedDataWarning(warningText))
                    dialogEvent = WeatherViewEvent.ShowOutdatedDataWarning(warningText)
                }

                val daySelectedData = viewData.dayForecastList[selectedDay]
                val newForecastState = if (daySelectedData != null) {
                    ForecastViewState.Ready(daySelectedData)
                } else {
                    // A day missing from the fresh data is shown as NetworkNotAvailable.
                    ForecastViewState.NetworkNotAvailable
                }
                viewState =
                    viewState.copy(forecastViewState = newForecastState)
                viewData
            }

            LoadWeatherResult.Failure.NoConnection -> {
                // Keeping the place lets onNetworkAvailable retry this load once the network is
                // back.
                weatherData = WeatherData(place)
                val newForecastState = ForecastViewState.NetworkNotAvailable
                viewState =
                    viewState.copy(forecastViewState = newForecastState)
                mapper.toViewData(
                    weatherData,
                    currentTimeProvider.getCurrentDate(),
                    currentTimeProvider.getCurrentHour()
                )
            }

            else -> {
                weatherData = WeatherData(place)
                val newForecastState = ForecastViewState.DataNotAvailable
                viewState =
                    viewState.copy(forecastViewState = newForecastState)
                mapper.toViewData(
                    weatherData,
                    currentTimeProvider.getCurrentDate(),
                    currentTimeProvider.getCurrentHour()
                )
            }
        }
        // After any result the picker is Ready with the mapped summaries, even when mapping ran on
        // data that holds only the place.
        val newDayPickerViewDataState =
            DayPickerViewState.Ready(viewData.daySummaryList, selectedDay, true)
        viewState = viewState.copy(dayPickerViewState = newDayPickerViewDataState)
        _stateFlow.emit(viewState)
    }

    internal fun dispatch(action: WeatherViewAction) {
        // viewModelScope runs on the main thread, so handlers interleave only at their suspension
        // points; two place changes can therefore overlap, which the placeId check handles.
        viewModelScope.launch {
            when (action) {
                is WeatherViewAction.PlaceChanged -> onPlaceChanged(action.placeId, true)
                is WeatherViewAction.DaySelected -> onDaySelected(action.index)
                WeatherViewAction.CloseWarningClicked -> {
                    _eventFlow.emit(WeatherViewEvent.HideOutdatedDataWarning)
                    dialogEvent = null
                }

                WeatherViewAction.NetworkDidBecomeAvailable -> onNetworkAvailable()
                WeatherViewAction.OnDayPickerClicked ->
                    _eventFlow.emit(WeatherViewEvent.ExpandDayPicker)
                // Shows a warning again if it was emitted while the view was not collecting.
                WeatherViewAction.ViewResumed ->
                    dialogEvent?.let { _eventFlow.emit(it) }
                else -> Unit
            }
        }
    }

    private companion object {
        /**
         * Compared against the mapped lastUpdated; a value equal to it already counts as outdated.
         */
        private const val OUTDATED_DATA_HOUR_THRESHOLD = 12
    }
}
