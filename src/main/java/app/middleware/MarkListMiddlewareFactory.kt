package app.middleware

import app.event2.OnRemoveMessageById
import app.event2.ScanMessage
import app.flow2.Flow
import app.flow2.createMiddleware
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Creates the scan screen's message middleware: a dispatched [ScanMessage] joins the queue in
 * [messages] (the screen shows the first one), [OnRemoveMessageById] takes the message with that
 * id out, and a [MapOverlayItem] goes to [events] for the screen's notification. Every action is
 * handed on.
 */
class MarkListMiddlewareFactory(
    private val messages: MutableStateFlow<List<Any>>,
    private val events: MutableSharedFlow<Any>,
) {
    fun create(): Flow = createMiddleware { _, next, action ->
        when (action) {
            is ScanMessage -> messages.value = messages.value + action
            is OnRemoveMessageById -> messages.value = messages.value.filterNot { it is ScanMessage && it.id == action.messageId }
            is MapOverlayItem -> events.tryEmit(action)
        }
        next(action)
    }
}
