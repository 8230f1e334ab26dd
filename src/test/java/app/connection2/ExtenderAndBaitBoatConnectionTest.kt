package app.connection2

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import app.boat.BoatMode
import app.calriria.SonarAddressSetting
import app.device5.DeviceState
import app.device5.ExtenderState
import app.injection2.SubcomponentFactories
import app.network2.BaseUrlSetting
import device.DeeperModel
import eu.eldenia.app.SonarApplication
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowWifiInfo
import standin.sonar.SonarStandIn

/**
 * The app's connection (the component's) on a range extender's and on a bait boat's Wi-Fi, with
 * the stand-ins on this machine: through the extender it reaches the sonar and shows its depth;
 * the bait boat's state (its heartbeat's fields, its sonar's depth) reaches the app.
 */
@RunWith(RobolectricTestRunner::class)
class ExtenderAndBaitBoatConnectionTest {
    private val app = RuntimeEnvironment.getApplication() as SonarApplication
    private val standIns = mutableListOf<SonarStandIn>()
    private val managers = mutableListOf<ConnectionManager>()

    @After
    fun stop() {
        // The managers' own scope outlives the test; cancelled, they stop reconnecting to the
        // closed stand-ins in the tests that follow.
        managers.forEach { it.scope.cancel() }
        standIns.forEach { it.close() }
        System.clearProperty(SonarAddressSetting.PROPERTY)
        System.clearProperty(BaseUrlSetting.PROPERTY)
    }

    /** The component's connection manager, the phone on the Wi-Fi named [ssid]; waits until [done] holds of it. */
    private fun connectOn(ssid: String, done: (ConnectionManager) -> Boolean): ConnectionManager {
        System.setProperty(SonarAddressSetting.PROPERTY, "127.0.0.1")
        // No web services here: their calls go to a closed port on this machine.
        System.setProperty(BaseUrlSetting.PROPERTY, "http://localhost:9")
        val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiManager.isWifiEnabled = true
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("\"$ssid\"")
            shadowOf(it).setBSSID("aa:bb:cc:dd:ee:ff")
        })
        val manager = (SubcomponentFactories.newFactory().create(app) as SubcomponentFactories).connectionManager
        managers += manager
        // Android tells each new Wi-Fi callback (the app's Wi-Fi monitor, its sockets' network
        // requests) of the network that the phone is on.
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val told = mutableSetOf<ConnectivityManager.NetworkCallback>()
        val deadline = System.currentTimeMillis() + 20000
        while (!done(manager) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            connectivity.networkCallbacks.filter { told.add(it) }.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        return manager
    }

    @Test
    fun onAnExtendersWifiTheAppReachesTheSonarThroughItAndShowsItsDepth() {
        val extender = SonarStandIn(port = 50010, device = SonarStandIn.EXTENDER).start().also { standIns += it }
        standIns += SonarStandIn(depthAt = { 4.26 }).start()

        val manager = connectOn("Sonarix Extender AB12") { it.getExtender()?.sonar?.depth == 4.3f }

        val state = manager.getExtender()!!
        assertEquals(DeeperModel.RANGE_EXTENDER, state.model)
        assertEquals(ExtenderState.Extending, state.state)
        assertEquals(4.3f, manager.getSonar()?.depth)
        // the extender's SDK heartbeats went out on the extender's own link
        assertTrue(extender.received.any { it.startsWith("HEARTBEAT") })
    }

    @Test
    fun onABaitBoatsWifiItsStateReachesTheApp() {
        standIns += SonarStandIn(depthAt = { 2.04 }, device = SonarStandIn.BAIT_BOAT).start()

        val manager = connectOn("Sonarix Boat AB12") { it.getWelmeNo()?.sonar?.depth == 2.0f }

        val boat = manager.getDevice() as DeviceState.WelmeNoState
        assertEquals(DeeperModel.BAIT_BOAT, boat.model)
        assertEquals(76.toShort(), boat.boatBatteryLevel)
        assertTrue(boat.isBoatInWater)
        assertEquals(BoatMode.MANUAL, boat.controlState)
        assertEquals(2.0f, manager.getSonar()?.depth)
    }
}
