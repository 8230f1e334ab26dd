/*
 * Middleware that, on OnInit or OnHistoryInit, starts two coroutines in coroutineScope that read
 * networkAvailabilityTracker.observeAvailability(). One waits for the first validated state and
 * sends NetworkValidatedAction. The other turns every availability value into a
 * WaterInfoRequestAction. Both send through the function that store.getEmptyFlow() returns. Every
 * action, the init ones included, is then passed to next, and each init action starts a new pair
 * of coroutines.
 */
package app.middleware

import app.event2.NetworkValidatedAction
import app.event2.OnHistoryInit
import app.event2.OnInit
import app.event2.WaterInfoRequestAction
import app.flow2.StatefulStore
import app.flow2.createMiddleware as createFlowMiddleware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import maintenance.NetworkAvailabilityTracker

class ConnectivityMiddleware(
    val coroutineScope: CoroutineScope,
    val networkAvailabilityTracker: NetworkAvailabilityTracker
) : NetworkAvailabilityMiddlewareFactory {

    override fun createMiddleware(): (Any?) -> Any? {

        class ConnectivityActionHandler : (Any?, Any?, Any?) -> Any? {
            /**
             * The positional arguments are cast to store, next and action. A wrong type throws
             * ClassCastException, and a null action fails the cast to Any.
             */
            override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
                return handleAction(
                    store = p1 as StatefulStore,
                    next = p2 as (Any?) -> Any?,
                    action = p3 as Any
                )
            }

            private fun handleAction(store: StatefulStore, next: (Any?) -> Any?, action: Any): Any? {
                // Both coroutines are launched before next runs, but their output arrives later,
                // from inside the scope.
                return if (action is OnInit || action is OnHistoryInit) {
                    launchObserver(store.getEmptyFlow())
                    collectNetworkState(store.getEmptyFlow())
                    next.invoke(action)
                } else
                    next.invoke(action)
            }
        }

        // createFlowMiddleware wraps the handler, and the !! makes a null result from next throw
        // NullPointerException.
        val handler = ConnectivityActionHandler()
        @Suppress("UNCHECKED_CAST")
        return createFlowMiddleware { store, next, action -> handler(store, next, action)!! } as (Any?) -> Any?
    }

    // Waits for the first validated network state, then dispatches once.
    fun launchObserver(observer: (Any?) -> Any?): Job {
        // The returned Job could be used to cancel this wait, but handleAction discards it.
        return coroutineScope.launch {
            networkAvailabilityTracker
                .observeAvailability()
                .first {
                    it.validated
                }

            observer.invoke(NetworkValidatedAction)
        }
    }

    /**
     * No Job is returned, so this collection lasts as long as coroutineScope.
     */
    fun collectNetworkState(collector: (Any?) -> Any?) {
        networkAvailabilityTracker
            .observeAvailability()
            .map {
                // Values become requests whether or not they are validated.
                WaterInfoRequestAction(it)
            }
            .onEach {
                collector.invoke(it)
            }
            .launchIn(coroutineScope)
    }
}
