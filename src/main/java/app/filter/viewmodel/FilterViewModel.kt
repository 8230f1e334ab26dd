/*
 * Keeps place coordinate state and turns dispatched actions into state updates and one-off events
 * for the screen. Each action runs in its own coroutine on the view model scope. OnShow stores the
 * coordinates and emits a logging event, CopyCoordinateEvent turns the stored coordinates into a
 * copy event, DefaultDelegate emits a default event, and SetApplicableApplications only updates
 * state. The screen collects uiState for rendering and eventFlow for events.
 */
package app.filter.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FilterViewModel : ViewModel() {

    private val state = MutableStateFlow(PlaceCoordinatesState())
    val uiState = state.asStateFlow()

    /**
     * A replay of one lets a collector that subscribes late still get the latest event. With
     * DROP_OLDEST, emit never suspends, and an unconsumed event is replaced by the next one.
     */
    private val events = MutableSharedFlow<Handler>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventFlow = events.asSharedFlow()

    fun dispatch(action: Delegate) = viewModelScope.launch {
        when (action) {
            is OnShow -> {
                state.update {
                    it.copy(
                        longitude = action.longitude,
                        latitude = action.latitude,
                    )
                }
                events.emit(
                    LoggingHandler.INSTANCE
                )
            }
            is CopyCoordinateEvent -> {
                val currentState = state.value

                // Nothing to copy until both coordinates are known
                if (currentState.latitude == null || currentState.longitude == null) {
                    return@launch
                }

                events.emit(
                    CoordinatesCopied(
                        packageName = action.packageName,
                        latitude = currentState.latitude,
                        longitude = currentState.longitude
                    )
                )
            }
            is DefaultDelegate -> {
                events.emit(
                    DefaultHandler.INSTANCE
                )
            }
            is SetApplicableApplications -> {
                state.update {
                    it.copy(
                        coordinatesApplicableApplications = action.applications
                    )
                }
            }
        }
    }

}
