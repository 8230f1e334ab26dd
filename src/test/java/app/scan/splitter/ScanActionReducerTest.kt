/*
 * Builds the scan screen store from ScanActionReducer and its part reducers, attaches the
 * mark-list and effect middlewares, and dispatches actions in sequence. Each assertion checks that
 * an action landed in its own part of ScanScreenState. Unused collaborators of the reducers are
 * proxies that fail on any call. The default time zone is set to UTC for the time text and
 * restored at the end. The middlewares write messages and effects into flows that the test reads.
 */
package app.scan.splitter

import app.bottomsheet.MapState
import app.event2.ClockFormatAction
import app.event2.OnRemoveMessageById
import app.event2.OnSelectedMarkChanged
import app.event2.ScanMessage
import app.event2.TimestampUpdate
import app.flow2.applyMiddleware
import app.flow2.createStore
import app.injection.factories.PlayerFocusMovedEvent
import app.marks.MarkReducer
import app.middleware.EffectMiddlewareFactory
import app.middleware.MarkListMiddlewareFactory
import app.mission.AlertReducer
import app.mission.ConnectionReducer
import app.mission.ConnectionStateReducer
import app.mission.DepthReducer
import app.mission.HeaderReducer
import app.mission.LakeReducer
import app.mission.LocationReducer
import app.mission.MapPackageStateReducer
import app.mission.PlaybackReducer
import app.mission.ProgressReducer
import app.mission.ScanSettingsReducer
import app.mission.ScanStateReducer
import app.mission.SettingsReducer
import app.mission.SonarReducer
import app.mission.TimeFormatReducer
import app.mission.TrackReducer
import app.mission.UserReducer
import app.mission.WelmeNoReducer
import java.lang.reflect.Proxy
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.units.DistanceFormatter
import ui.units.SpeedFormatter

@RunWith(RobolectricTestRunner::class)
class ScanActionReducerTest {

    // Collaborators that these actions never reach: any call fails the test.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${method.name}")
        } as T

    @Test
    fun actionsDispatchedToTheScanStoreChangeTheStateThroughEachPartsReducerAndItsMiddlewares() {
        // Saved so the default zone can be restored at the end of the test.
        val zone = TimeZone.getDefault()
        // UTC makes the timestamp below format to a fixed wall-clock time.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val reducer = ScanActionReducer(
            TrackReducer(), ProgressReducer(),
            sonarReducer = SonarReducer(unused(), unused(), DistanceFormatter(unused(), unused()), SpeedFormatter(unused(), unused()), unused()),
            connectionReducer = ConnectionReducer(), mapUiReducer = MapUiReducer(),
            depthReducer = DepthReducer(unused(), unused(), unused()), welmeNoReducer = WelmeNoReducer(),
            markReducer = MarkReducer(), settingsReducer = SettingsReducer(), scanStateReducer = ScanStateReducer(),
            locationReducer = LocationReducer(), headerReducer = HeaderReducer(),
            connectionStateReducer = ConnectionStateReducer(), lakeReducer = LakeReducer(), alertReducer = AlertReducer(),
            mapPackageStateReducer = MapPackageStateReducer(), userReducer = UserReducer(), playbackReducer = PlaybackReducer(),
            timeFormatReducer = TimeFormatReducer(), scanSettingsReducer = ScanSettingsReducer(),
        )
        val messages = MutableStateFlow(listOf<Any>())
        // The store is typed over Any, so the lambda casts the state back for the reducer; the
        // store starts from an empty ScanScreenState.
        val store = scope.createStore<Any?, Any>({ state, action -> reducer.reduce(state as ScanScreenState, action) }, ScanScreenState(), null)
        // replay = 1 keeps the last effect for the assertion; the screen collects them live.
        val effects = MutableSharedFlow<Any>(replay = 1)
        // Attaches middlewares that send mark-list messages into messages and effects into effects
        // as actions pass through the store.
        applyMiddleware(
            store,
            MarkListMiddlewareFactory(messages, MutableSharedFlow()).create(),
            EffectMiddlewareFactory(scope, effects).create(),
        )
        // Read afresh on each call, so assertions see the state after the latest dispatch.
        val state = { store.state as ScanScreenState }

        store.dispatch(ClockFormatAction("HH:mm"))
        // 3,600,000 ms is one hour and 5 × 60,000 ms is five minutes, so in UTC with the HH:mm
        // format the text is 01:05.
        store.dispatch(TimestampUpdate(3_600_000L + 5 * 60_000L))
        assertEquals("01:05", state().headerState.clockState.timeText)

        // The focus moves the scan (ScanStateReducer) and the playback slider (ProgressReducer).
        store.dispatch(PlayerFocusMovedEvent(42f))
        assertEquals(42f, state().scanComponentState.focusPosition)
        assertEquals(42f, state().componentSliderState.value)

        store.dispatch(OnSelectedMarkChanged("mark-1"))
        store.dispatch(MapState.Marked.Place("mark-1"))
        // Selecting a mark stores it as a single selection.
        assertEquals(ListSelection.Single("mark-1"), state().markState.selectedMark)
        assertEquals(MapState.Marked.Place("mark-1"), state().bottomSheetNavigationState)
        // The bottom-sheet action is also emitted as an effect, which the replay cache holds.
        assertEquals(listOf(MapState.Marked.Place("mark-1")), effects.replayCache)
        // The clock text is unchanged by the unrelated actions in between.
        assertEquals("01:05", state().headerState.clockState.timeText)

        val photoRequest = ScanMessage.PhotoRequest()
        val deviceLimit = ScanMessage.DeviceLimitReached()
        store.dispatch(photoRequest)
        store.dispatch(deviceLimit)
        // Removing by id drops the photo request and keeps the device-limit message.
        store.dispatch(OnRemoveMessageById(photoRequest.id))
        assertEquals(listOf(deviceLimit), messages.value)
        // Cancels the scope that the store and the effect middleware were given.
        scope.cancel()
        TimeZone.setDefault(zone)
    }
}
