// Stand-in for uniflow's ActionFlow (io.uniflow, not served by any registry here): the scope in
// which one action of a data flow runs and sets its state or sends its events.
package io.uniflow.core.flow

import io.uniflow.androidx.flow.AndroidDataFlow
import io.uniflow.core.flow.data.UIEvent
import io.uniflow.core.flow.data.UIState

class ActionFlow(private val dataFlow: AndroidDataFlow) {

    fun setState(state: UIState) = dataFlow.setState(state)

    suspend fun setState(newState: suspend () -> UIState) = dataFlow.setState(newState())

    /** Sets the state, then sends the event. */
    fun setState(state: UIState, event: UIEvent) {
        dataFlow.setState(state)
        dataFlow.sendEvent(event)
    }

    fun sendEvent(event: UIEvent) = dataFlow.sendEvent(event)

    suspend fun sendEvent(newEvent: suspend () -> UIEvent) = dataFlow.sendEvent(newEvent())
}
