/*
 * Checks IceHolesMiddlewareImpl against a helper that records its calls. The helper's state
 * becomes OnIceHolesChanged actions in the store, one per change to the holes or the active one.
 * Timeline actions are passed on to the helper as method calls. The store's state is the list of
 * every action it has seen. This runs on plain JUnit, without Robolectric.
 */
package app.middleware

import app.event2.OnCloseClicked
import app.event2.OnIceHolesChanged
import app.event2.OnInit
import app.event2.OnTimestampChanged
import app.flow2.applyMiddleware
import app.flow2.createStore
import app.immerse.EmptyTrack
import app.immerse.Track
import eu.eldenia.app.feature.icefishing.domain.IceHolesClusteringHelper
import eu.eldenia.app.feature.icefishing.domain.IceHolesState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test

class IceHolesMiddlewareImplTest {

    /**
     * Records each call as a string, so that the order can be compared. stateFlow is mutable, so
     * the test can push states.
     */
    private class RecordingHelper : IceHolesClusteringHelper {
        override val stateFlow = MutableStateFlow(IceHolesState())
        val calls = mutableListOf<String>()
        override fun activatePrireTiaAtTimestamp(timestamp: Long) { calls += "activate $timestamp" }
        override fun reset() { calls += "reset" }
        /**
         * Records the call without its tracks.
         */
        override fun set(elements: List<Track>) { calls += "set" }
    }

    @Test
    fun iceHoleChangesReachTheStoreOnceEachAndTimelineActionsDriveTheHelper() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val helper = RecordingHelper()
        val store = scope.createStore<Any?, Any>(
            reducer = { actions, action -> (actions as List<*>) + action },
            initialValue = emptyList<Any>(),
            onState = null,
        )
        // After OnInit, the helper's current empty state is delivered as the first change in the
        // expected list.
        applyMiddleware(store, IceHolesMiddlewareImpl(scope, helper).createMiddleware())

        store.dispatch(OnInit.INSTANCE)
        helper.stateFlow.value = IceHolesState(list = listOf(EmptyTrack))
        // Only the timestamp differs: the holes and the active one are unchanged, so nothing new.
        helper.stateFlow.value = IceHolesState(list = listOf(EmptyTrack), timestamp = 7)
        // The timestamp 5 comes back as "activate 5".
        store.dispatch(OnTimestampChanged(5, 1f, 2f))
        // Closing leads to the helper's reset.
        store.dispatch(OnCloseClicked.INSTANCE)

        val changes = (store.state as List<*>).filterIsInstance<OnIceHolesChanged>()
        assertEquals(
            listOf(OnIceHolesChanged(emptyList(), EmptyTrack), OnIceHolesChanged(listOf(EmptyTrack), EmptyTrack)),
            changes,
        )
        // Exactly these two calls, in this order, with no call to set.
        assertEquals(listOf("activate 5", "reset"), helper.calls)
        scope.cancel()
    }
}
