/*
 * Checks that a store built by createStore passes actions through applied middleware before its
 * reducer and reports each new state to onState.
 */
package app.flow2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test

class StoreTest {

    @Test
    fun dispatchRunsTheMiddlewaresThenTheReducer() {
        // Unconfined: the store's collector reduces each action as soon as it is sent.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val seen = mutableListOf<Int>()
        val store = scope.createStore<Int, Int>(
            reducer = { state, action -> state + action },
            initialValue = 1,
            onState = { seen += this }
        )
        val doubling = createMiddleware<Int, Int> { _, next, action -> next(action * 2) }
        applyMiddleware(store, doubling)

        store.dispatch(3)
        store.emptyFlow(5)

        // 3 doubles to 6, so 1 + 6 = 7; 5 doubles to 10, so 7 + 10 = 17; the initial 1 never
        // reaches onState.
        assertEquals(17, store.state)
        assertEquals(listOf(7, 17), seen)
        scope.cancel()
    }
}
