package extensions

import androidx.lifecycle.LifecycleOwner
import io.uniflow.androidx.flow.AndroidDataFlow
import io.uniflow.androidx.flow.onEvents
import io.uniflow.core.flow.data.UIEvent

/**
 * Hands each one-off event of [dataFlow] to [handleEvent] once, while the owner is started.
 */
fun LifecycleOwner.observe(dataFlow: AndroidDataFlow, handleEvent: (UIEvent) -> Unit) =
    onEvents(dataFlow) { wrapper -> wrapper.getContentIfNotHandled()?.let(handleEvent) }
