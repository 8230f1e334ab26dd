/*
 * Turns ScanAction values into either a new ScanComponentState or a one-off ScanEvent. Each
 * dispatch launches its own coroutine on the injected dispatcher, so actions apply in call order
 * only when that dispatcher runs them one at a time.
 */
package eu.eldenia.app.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.scan.splitter.ScanComponentState

class ScanViewModel(private val dispatcher: CoroutineDispatcher) : ViewModel() {

    private val mutableState = MutableStateFlow(ScanComponentState())

    val stateFlow: StateFlow<ScanComponentState> =
        mutableState.asStateFlow()

    /**
     * No replay or buffer: emit waits for every current collector, and an event sent while nobody
     * collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<ScanEvent>()
    val eventFlow: SharedFlow<ScanEvent> = mutableEvents.asSharedFlow()

    fun dispatch(action: ScanAction) {
        viewModelScope.launch(dispatcher) {
            // Scroll distance is truncated toward zero by toLong, so 20.7 becomes 20 and -0.4
            // becomes 0; StartRequested keeps every other state field and only sets realtime.
            when (action) {
                is ScanAction.UpdateState -> mutableState.update { action.state }
                is ScanAction.OnUserScroll -> mutableEvents.emit(ScanEvent.OnUserScroll(action.scrollX.toLong()))
                is ScanAction.OnTimestampUpdate -> mutableEvents.emit(
                    ScanEvent.OnTimestampUpdate(
                        action.timestamp,
                        action.depth,
                        action.temperature
                    )
                )
                is ScanAction.OnScaleLevelChanged -> mutableEvents.emit(
                    ScanEvent.OnScaleChanged(
                        action.scale
                    )
                )
                is ScanAction.Idle -> mutableEvents.emit(ScanEvent.ScanIdle.INSTANCE)
                is ScanAction.StartRequested -> mutableState.update { it.copy(realtime = true) }
            }
        }
    }
}
