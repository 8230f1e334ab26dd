/*
 * Middleware that watches for three event types: OnPersonalBathymetryColorPaletteSelectedByUser,
 * BathymetryPaletteSelected and UnlabeledEventC. For each of them it launches a coroutine in
 * coroutineScope that emits Unit on messagesFlow, so subscribers learn that one of these events
 * happened but not which one. Every action, matched or not, is then forwarded unchanged to next,
 * and the result of next is returned.
 */
package app.middleware

import app.event2.BathymetryPaletteSelected
import app.event2.OnPersonalBathymetryColorPaletteSelectedByUser
import app.event2.UnlabeledEventC
import app.flow.MutableEventFlow
import app.flow2.FlowProvider
import app.flow2.StatefulStore
import app.flow2.createMiddleware as createFlowMiddleware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MessagesMiddleware(
    val coroutineScope: CoroutineScope,
    val messagesFlow: MutableEventFlow,
) : FlowProvider {

    override fun getFlow(): (Any?) -> Any? {

        class MessagesActionHandler : (Any?, Any?, Any?) -> Any? {
            override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
                // The casts throw if the store or next argument has another type, or if the action
                // is null.
                return handleAction(
                    store = p1 as StatefulStore,
                    next = p2 as (Any?) -> Any?,
                    action = p3 as Any
                )
            }

            private fun handleAction(store: StatefulStore, next: (Any?) -> Any?, action: Any): Any? {
                // There is no else branch, so other actions skip the emission and only reach next.
                when (action) {
                    is OnPersonalBathymetryColorPaletteSelectedByUser -> {
                        // Emitting inside launch means handleAction returns without waiting for
                        // the emission to finish.
                        coroutineScope.launch {
                            messagesFlow.emit(Unit)
                        }
                    }

                    is BathymetryPaletteSelected -> {
                        coroutineScope.launch {
                            messagesFlow.emit(Unit)
                        }
                    }

                    is UnlabeledEventC -> {
                        coroutineScope.launch {
                            messagesFlow.emit(Unit)
                        }
                    }
                }
                // Forwarding comes after the launch calls, so an emission may run before or after
                // later middleware see the action.
                return next.invoke(action)
            }
        }

        val handler = MessagesActionHandler()
        // The !! makes a null result from next throw NullPointerException.
        @Suppress("UNCHECKED_CAST")
        return createFlowMiddleware { store, next, action -> handler(store, next, action)!! } as (Any?) -> Any?
    }
}
