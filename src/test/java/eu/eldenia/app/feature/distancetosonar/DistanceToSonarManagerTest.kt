/*
 * Builds the distance-to-sonar manager through ConnectionInjectors, with reflection proxies for
 * the gadget manager, the phone's location and location consent. After each call the test reads
 * distanceToSonarState as a StateFlow. The mutable sonar field is what the gadget proxy returns
 * for getSonarState and getConnectedGadget, so assigning it before onSonarConnectionEstablished
 * changes what the manager finds when it looks.
 */
package eu.eldenia.app.feature.distancetosonar

import app.device5.DeviceState
import app.device5.GadgetProcessState
import app.device5.GpsStatus
import app.device5.SonarFrequency
import app.display2.ScanMode
import app.injection2.ConnectionInjectors
import app.location5.LocationSource
import app.permissions.ConsentFlow
import device.DeeperModel
import eu.eldenia.app.feature.distancetosonar.domain.entity.DistanceToSonarCalculationState
import gadget.GadgetConnectionManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The distance-to-sonar manager follows the sonar's connection: off while no GPS sonar is
 * connected, searching for a good GPS fix once one connects, off again when the link drops. The
 * sonar SDK's native getters (behind the process states) answer Robolectric's defaults.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.lanreren.deeper.sdk.core"])
class DistanceToSonarManagerTest {
    /**
     * Null until the test connects; both gadget getters read this field on every call, so a later
     * assignment is seen.
     */
    private var sonar: DeviceState.SonarState? = null

    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    /**
     * Every other gadget method returns an empty flow, so streams the manager collects from it
     * emit nothing.
     */
    private val gadget = answering<GadgetConnectionManager> { name ->
        when (name) {
            "getSonarState", "getConnectedGadget" -> sonar
            else -> emptyFlow<Any>()
        }
    }
    private val phone = answering<LocationSource> { emptyFlow<Any>() }
    /**
     * Every ConsentFlow method answers true, so missing location consent never holds the search
     * back.
     */
    private val locationAllowed = answering<ConsentFlow> { true }

    @Test
    fun aConnectedGpsSonarStartsTheSearchAndADroppedLinkTurnsItOff() {
        val manager = ConnectionInjectors.distanceToSonarManager(gadget, phone, locationAllowed)
        val scope = CoroutineScope(Dispatchers.Default)
        // The cast lets the test read the current state synchronously, without collecting.
        val state = { (manager.distanceToSonarState as StateFlow<*>).value }
        // The scope is given first; then the distance setting is turned on and the Onshore mode
        // set while sonar is still null, and the state must stay Off.
        manager.initWithScope(scope)
        manager.onDistanceToSonarSettingChanged(true)
        manager.onScanModeChanged(ScanMode.Onshore)
        assertEquals(DistanceToSonarCalculationState.Off, state())

        // Among the positional arguments, the model, the SCANNING process state and GpsStatus.OK
        // describe a connected sonar with a working GPS.
        sonar = DeviceState.SonarState(
            DeeperModel.DEEPER_CHIRP_PLUS_2, 80, 0f, false, 15f, "1.0", "1.0", "mcu", "aa:bb", GadgetProcessState.SCANNING,
            false, false, SonarFrequency.HIGH, GpsStatus.OK, null, null, null, false, 2
        )
        manager.onSonarConnectionEstablished()
        assertEquals(DistanceToSonarCalculationState.SearchingForGoodGpsSignal, state())

        manager.onSonarConnectionInterrupted()
        assertEquals(DistanceToSonarCalculationState.Off, state())
        // Cancels the Default-dispatcher scope, so the manager's coroutines end with the test.
        scope.cancel()
    }
}
