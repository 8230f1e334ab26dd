/*
 * Turns a permission outcome into a navigation event. Each dispatch checks whether the location
 * source has a last location, then emits OpenWeather or OpenPlaces on a shared flow that the
 * fragment collects.
 */
package eu.eldenia.app.feature.weather

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location5.LocationSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import app.result.Result

class WeatherNavigationViewModel(
    private val locationProvider: LocationSource,
) : ViewModel() {

    /**
     * Has no replay or buffer, so emit waits for active collectors. With no collector, the event
     * is dropped.
     */
    private val _eventFlow = MutableSharedFlow<UiEvent>()
    internal val eventFlow: SharedFlow<UiEvent> = _eventFlow

    internal fun dispatch(event: WeatherNavigationEvent) {
        Logger.log("dispatch() called with: event = [$event]")
        // The event is only logged; the destination depends on whether a last location is known.
        viewModelScope.launch {
            when (checkLastKnownLocation()) {
                is Result.Success -> _eventFlow.emit(OpenWeather)
                else -> _eventFlow.emit(OpenPlaces)
            }
        }
    }

    private fun checkLastKnownLocation(): Result<Unit> {
        // A non-null lastLocation gives Success and null gives Failure, so a previously known
        // location is enough.
        return locationProvider.lastLocation?.let { Result.Success(Unit) } ?: Result.Failure(app.error2.Failure())
    }
}
