/*
 * Checks that the messages middleware sends one Unit to its event flow for each palette choice and
 * passes every action, the choices included, on to the reducer in order.
 */
package app.middleware

import app.event2.BathymetryPaletteSelected
import app.event2.OnInit
import app.event2.OnPersonalBathymetryColorPaletteSelectedByUser
import app.flow.MutableEventFlow
import app.flow2.Middleware
import app.flow2.applyMiddleware
import app.flow2.createSyncStore
import eu.eldenia.core.utils.Id
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test

class MessagesMiddlewareTest {

    @Test
    fun choosingAPaletteTellsTheScreenOnceAndEveryActionGoesOn() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val messages = MutableEventFlow()
        val told = mutableListOf<Any>()
        // Collected in an unconfined scope, so the collector is subscribed before the first
        // dispatch and records each message as it is sent.
        messages.onEach { told += it }.launchIn(scope)
        val reduced = mutableListOf<Any>()
        val store = createSyncStore<Any?, Any>(reducer = { state, action -> reduced += action; state }, initialValue = null, observer = null)
        @Suppress("UNCHECKED_CAST")
        applyMiddleware(store, MessagesMiddleware(scope, messages).getFlow() as Middleware<Any?, Any>)

        val actions = listOf(
            OnInit.INSTANCE,
            BathymetryPaletteSelected(Id("global-1")),
            OnPersonalBathymetryColorPaletteSelectedByUser(Id("mine-2")),
        )
        actions.forEach { store.dispatch(it) }

        // There are two Units for the two palette actions, global and personal, and none for
        // OnInit.
        assertEquals(listOf(Unit, Unit), told)
        assertEquals(actions, reduced)
        scope.cancel()
    }
}
