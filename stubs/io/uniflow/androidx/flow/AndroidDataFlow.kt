// Stand-in for uniflow's AndroidDataFlow (io.uniflow, not served by any registry here): a
// ViewModel that holds one state and sends one-off events. Actions run one after another in
// viewModelScope; the state is a StateFlow, the events go through a channel that keeps them until
// a screen takes them, each event to one observer once.
package io.uniflow.androidx.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.uniflow.core.flow.ActionFlow
import io.uniflow.core.flow.data.EventWrapper
import io.uniflow.core.flow.data.UIEvent
import io.uniflow.core.flow.data.UIState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class AndroidDataFlow(defaultState: UIState = UIState.Empty) : ViewModel() {

    private val stateFlow = MutableStateFlow(defaultState)
    val states: StateFlow<UIState> = stateFlow.asStateFlow()

    private val eventChannel = Channel<EventWrapper<UIEvent>>(Channel.UNLIMITED)
    val events: Flow<EventWrapper<UIEvent>> = eventChannel.receiveAsFlow()

    private val actionLock = Mutex()

    open fun getCurrentState(): UIState = stateFlow.value

    fun setState(state: UIState) {
        stateFlow.value = state
    }

    fun sendEvent(event: UIEvent) {
        eventChannel.trySend(EventWrapper(event))
    }

    /**
     * Runs onAction in viewModelScope with the state as it is when the action starts; an action
     * started while another runs waits for it to end.
     */
    fun action(onAction: suspend ActionFlow.(UIState) -> Unit): ActionFlow {
        val actionFlow = ActionFlow(this)
        viewModelScope.launch {
            actionLock.withLock { actionFlow.onAction(getCurrentState()) }
        }
        return actionFlow
    }
}
