// Stand-in for uniflow's lifecycle observers (io.uniflow, not served by any registry here): a
// screen takes a data flow's states and events while it is started.
package io.uniflow.androidx.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.uniflow.core.flow.data.EventWrapper
import io.uniflow.core.flow.data.UIEvent
import io.uniflow.core.flow.data.UIState
import kotlinx.coroutines.launch

fun LifecycleOwner.onStates(dataFlow: AndroidDataFlow, handleStates: (UIState) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            dataFlow.states.collect { handleStates(it) }
        }
    }
}

fun LifecycleOwner.onEvents(dataFlow: AndroidDataFlow, handleEvents: (EventWrapper<UIEvent>) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            dataFlow.events.collect { handleEvents(it) }
        }
    }
}
