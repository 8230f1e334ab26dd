/*
 * Checks that the split view middleware loads the saved position on OnInit and saves each
 * requested position. Its loader always answers 40, and its saver records each value it is given.
 * The store's state is the list of reduced actions.
 */
package app.middleware

import app.async.ContinuationInvocable
import app.async.SuspendInvocable
import app.event2.OnInit
import app.event2.SplitViewPositionLoaded
import app.event2.SplitViewSaveRequested
import app.flow2.applyMiddleware
import app.flow2.createStore
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test

class SplitViewMiddlewareTest {

    @Test
    fun initLoadsTheSavedPositionIntoTheStoreAndSaveRequestsAreSaved() {
        // Unconfined: the store reduces and the middleware's launches run as soon as they start.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val saved = mutableListOf<Int>()
        val middleware = SplitViewMiddleware(
            scope,
            object : SuspendInvocable {
                // The position is wrapped in Result.Success, and the test expects the middleware
                // to turn it into SplitViewPositionLoaded(40).
                override suspend fun invoke(): Any? = Result.Success(40)
            },
            object : ContinuationInvocable<Int, Unit> {
                override suspend fun invoke(data: Int) { saved += data }
            },
        )
        // The scan screen's middlewares work over any state: here, the list of actions reduced.
        val store = scope.createStore<Any?, Any>(
            reducer = { actions, action -> (actions as List<*>) + action },
            initialValue = emptyList<Any>(),
            onState = null,
        )
        applyMiddleware(store, middleware.createMiddleware())

        store.dispatch(OnInit.INSTANCE)
        store.dispatch(SplitViewSaveRequested(55))

        // The loaded position is reduced before OnInit, and the save request both reaches the
        // reducer and is saved.
        assertEquals(
            listOf(SplitViewPositionLoaded(40), OnInit.INSTANCE, SplitViewSaveRequested(55)),
            store.state,
        )
        assertEquals(listOf(55), saved)
        scope.cancel()
    }
}
