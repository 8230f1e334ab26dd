/*
 * Checks that DistanceUnitsMiddleware turns a MileageReceived in meters into an UpdateMileage in
 * the user's unit, for metric and then imperial. The settings and the gadget manager are built
 * with java.lang.reflect.Proxy. The settings answer only getUnits, and any other call on either
 * object throws, so the path may not touch anything else. Each unit gets a fresh store whose state
 * is the list of actions it has seen.
 */
package app.middleware

import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.flow2.applyMiddleware
import app.flow2.createStore
import app.mission2.MissionAction
import app.quadadex.WelmeNoMileage
import app.settings2.UserSettings
import eu.eldenia.core.enums.Units
import gadget.GadgetConnectionManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test

// Under Robolectric: the gadget interface names SonarFrequency, whose class loads the sonar SDK's native constants.
@RunWith(RobolectricTestRunner::class)
class DistanceUnitsMiddlewareTest {

    /** Answers only the units; no other member of the settings is used on this path. */
    private fun settingsIn(units: Units): UserSettings =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserSettings::class.java)) { _, method, _ ->
            if (method.name == "getUnits") units else throw UnsupportedOperationException(method.name)
        } as UserSettings

    /**
     * Every call throws, so this path may make no call at all on the gadget manager.
     */
    private val noGadget: GadgetConnectionManager =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GadgetConnectionManager::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as GadgetConnectionManager

    @Test
    fun mileageFromTheBoatIsDispatchedInTheUsersDistanceUnit() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Each pair is a unit system and the mileage expected for it.
        for ((units, expected) in listOf(
            Units.METRIC to WelmeNoMileage(2.5, WelmeNoMileage.DistanceUnit.METRIC),
            Units.IMPERIAL to WelmeNoMileage(1.0, WelmeNoMileage.DistanceUnit.IMPERIAL),
        )) {
            // The reducer appends each action to the list state, so the state is the action log.
            val store = scope.createStore<Any?, Any>(
                reducer = { actions, action -> (actions as List<*>) + action },
                initialValue = emptyList<Any>(),
                onState = null,
            )
            @Suppress("UNCHECKED_CAST")
            applyMiddleware(store, DistanceUnitsMiddleware(settingsIn(units), noGadget).getFlow() as app.flow2.Flow)

            // 2500 m gives 2.5 in metric, and 1609.344 m is one mile, giving 1.0 in imperial.
            val meters = if (units == Units.METRIC) 2500f else 1609.344f
            store.dispatch(MissionAction.MileageReceived(meters))

            // single() also checks that exactly one UpdateMileage was dispatched.
            val mileage = (store.state as List<*>).filterIsInstance<MissionAction.UpdateMileage>().single().mileage
            assertEquals(expected.distanceUnit, mileage.distanceUnit)
            // The 1e-6 tolerance absorbs float rounding of the meter input.
            assertEquals(expected.totalDrive, mileage.totalDrive, 1e-6)
        }
        scope.cancel()
    }
}
