/*
 * Runs the low battery middleware on a synchronous store whose reducer only records each action it
 * receives, so each test reads the middleware's effect from the order of that record. The store
 * starts in the low controller battery state, and the middleware gets a controller manager that
 * answers null to every call.
 */
package app.middleware

import app.boat.BoatAlarm
import app.boat.BoatMode
import app.flow2.Middleware
import app.flow2.applyMiddleware
import app.flow2.createSyncStore
import app.flow2.dispatch
import app.mission2.MissionAction.UpdateControlState
import app.mission2.UpdateEmergencyReason
import app.mission2.UpdateForcedEmergencyDuration
import app.quadadex.WelmeNoEmergencyState
import app.scan.splitter.ScanScreenState
import gadget.GadgetConnectionManager
import java.lang.reflect.Proxy
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bait boat's low controller battery countdown, run by the scan screen's store. */
@RunWith(RobolectricTestRunner::class)
class LowBatteryMiddlewareTest {

    /**
     * Unconfined runs anything the middleware launches at once, inside dispatch, so the record is
     * complete when dispatch returns; the middleware is given the same dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val reduced = mutableListOf<Any>()

    @Suppress("UNCHECKED_CAST")
    private val store = createSyncStore<ScanScreenState, Any>(
        reducer = { state, action -> reduced += action; state },
        initialValue = ScanScreenState(
            welmeNoEmergencyState = WelmeNoEmergencyState.createLowControllerBatteryState(10, false, false),
        ),
        observer = null,
    ).also {
        // A proxy whose every method returns null; a method with a primitive return type would
        // throw when that null is unboxed, so this serves only while the middleware calls none of
        // them.
        val noController = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GadgetConnectionManager::class.java)) { _, _, _ -> null }
        applyMiddleware(it, LowBatteryMiddleware(scope, Dispatchers.Unconfined, noController as GadgetConnectionManager).getFlow() as Middleware<ScanScreenState, Any>)
    }

    /**
     * Cancels whatever the middleware launched in scope, so none of it outlives the test.
     */
    @After
    fun stop() = scope.cancel()

    private val cleared = UpdateForcedEmergencyDuration(Duration.ZERO)

    @Test
    fun takingManualControlStopsTheCountdownAndClearsItsTime() {
        store.dispatch(UpdateEmergencyReason(BoatAlarm.LOW_CONTROLLER_BATTERY))
        store.dispatch(UpdateControlState(BoatMode.AUTOPILOT))
        // Autopilot alone does not stop the countdown, so no clearing action has been reduced yet.
        assertEquals(false, cleared in reduced)

        store.dispatch(UpdateControlState(BoatMode.MANUAL))
        // The clearing action is reduced before the manual mode action itself, so the middleware
        // dispatches it before passing that action on.
        assertEquals(listOf(cleared, UpdateControlState(BoatMode.MANUAL)), reduced.takeLast(2))
    }

    @Test
    fun anotherReasonStopsTheCountdown() {
        store.dispatch(UpdateEmergencyReason(BoatAlarm.LOW_CONTROLLER_BATTERY))
        store.dispatch(UpdateEmergencyReason(BoatAlarm.GOT_STUCK))
        assertEquals(
            listOf(UpdateEmergencyReason(BoatAlarm.LOW_CONTROLLER_BATTERY), cleared, UpdateEmergencyReason(BoatAlarm.GOT_STUCK)),
            reduced,
        )
    }
}
