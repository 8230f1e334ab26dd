/*
 * Builds a ConnectionManager by hand. Robolectric's Wi-Fi shadows report a sonar's SSID, and the
 * ConnectionFactory's controllers accept any target and replay the list in sent as their state.
 * Each test starts collecting the manager's output, gives the manager a scope, asks it to connect,
 * then polls against a deadline until the expected updates arrive from background threads. The
 * lists filled by collectors are guarded with synchronized, because Default threads write them
 * while the test thread reads them.
 */
package app.connection2

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.calriria.ConnectionController
import app.calriria.ConnectionFactory
import app.calriria.ConnectionTarget
import app.connection3.ConnectionPrefsStore
import app.device5.Device
import app.device5.DeviceConnection
import app.device5.DeviceState
import app.device5.GpsStatus
import app.mission.events.ConnectionStatus
import app.sonar2.EchoPairDecoder
import app.sonar2.StateMapper
import app.storage.DeviceTypeDetector
import app.sync4.Syncer
import com.lanreren.deeper.sdk.core.DeeperInfo
import connectivity.ConnectionSource
import connectivity.Frame
import connectivity.WifiMonitor
import eu.eldenia.app.feature.developeroverlay.domain.entity.DeveloperOverlayData
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveSonarDataInteractorImpl
import eu.eldenia.features.connection.data.communicator.CommunicatorExchangeData
import gadget.GadgetConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWifiInfo

/**
 * The phone is on a sonar's Wi-Fi: the connection manager picks the Wi-Fi sonar handler from the
 * SSID, connects, and the sonar's first reading reaches the device state as its depth. The sonar's
 * transport (a socket to the device and the vendor's native SDK) is replaced by a controller that
 * answers as a connected sonar; the SDK's native getters answer Robolectric's defaults.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.lanreren.deeper.sdk.core"])
class ConnectionManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The test expects depth 3.27 to reach the device state as 3.3 and temperature 18.5 to arrive
     * unchanged.
     */
    private val reading = ConnectionStatus.Connection.DeviceData.RawData(
        depth = 3.27f, gain = 1f, fishDepths = null, fishSizes = null, detailedData = null, colorMatrix = 0L,
        frequency = 0, weedHeight = 0f, compressedData = null, algorithm = 0, temperature = 18.5f
    )

    /** What the sonar sends once connected. */
    private var sent: List<ConnectionStatus> = listOf(ConnectionStatus.Connection.ConnectionEstablished(DeeperInfo(1L, false)), reading)

    /**
     * Each create method returns a fresh controller, so the tests do not depend on whether the
     * manager picks primary, backup or fallback; targets records every target passed to exchange.
     */
    private val sonar = object : ConnectionFactory {
        val targets = mutableListOf<ConnectionTarget>()
        override fun createPrimary(device: Device) = controller()
        override fun createBackup(device: Device) = controller()
        override fun createFallback(device: Device) = controller()

        fun controller() = object : ConnectionController {
            override val deeperController = null
            override fun sendRequest(request: CommunicatorExchangeData.Request) = Unit
            // Reads sent when the controller is created, so a test that changes sent must do it
            // before the manager creates its controllers.
            override val state: Flow<ConnectionStatus> = sent.asFlow()
            override fun disconnect() = Unit
            // Reports success without opening anything, so the manager moves straight on to the
            // replayed states.
            override suspend fun exchange(connectionData: ConnectionTarget, scope: CoroutineScope): Boolean {
                targets += connectionData
                return true
            }
        }
    }

    /**
     * Has no devices, is never connected and emits no frames, so only the Wi-Fi path can lead to a
     * sonar.
     */
    private val noBluetooth = object : ConnectionSource {
        override fun disconnect() = Unit
        override fun getDevices(): Collection<*> = emptyList<Any>()
        override fun startListening(): Flow<Frame> = emptyFlow()
        override val isConnected = false
        override val name: String? = null
        override val address: String? = null
    }

    private fun managerOnASonarsWifi(): ConnectionManager {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiManager.isWifiEnabled = true
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            // The SSID keeps the surrounding quotes, the form in which Android's WifiInfo reports
            // it.
            shadowOf(it).setSSID("\"Sonarix PRO+2 AB12\"")
            shadowOf(it).setBSSID("aa:bb:cc:dd:ee:ff")
        })
        // This single monitor goes both to the manager and to the StateMapper.
        val wifi = WifiMonitor(context.getSystemService(ConnectivityManager::class.java)!!, wifiManager)
        // Sync always reports false and pairing knows no device, so neither adds work to the
        // connection.
        val syncer = object : Syncer {
            override suspend fun sync(device: Device, force: Boolean) = false
            override fun stop() = Unit
        }
        val pairing = object : PairingGateway {
            override fun hasPairedDevice(deviceId: String) = false
            override suspend fun sendMessage(device: Device.ScannedDevice) = false
        }
        return ConnectionManager(
            DeviceConnectorProviderImpl(), BluetoothDeviceConnectorFactory(null), sonar, DeviceTypeDetector(),
            Dispatchers.Default, Dispatchers.IO, wifi, noBluetooth, pairing, syncer,
            StateMapper(wifi, noBluetooth, EchoPairDecoder()), ConnectionPrefsStore(context)
        )
    }

    @Test
    fun onASonarsWifiTheManagerConnectsAndTheFirstReadingBecomesTheDepth() {
        val manager = managerOnASonarsWifi()
        val seen = mutableListOf<DeviceConnection>()
        val scope = CoroutineScope(Dispatchers.Default)
        // Collection starts before the manager is initialised, and the 200 ms pause lets it
        // subscribe before any update can be sent.
        scope.launch { manager.stateFlow.collect { synchronized(seen) { seen += it } } }
        Thread.sleep(200)

        manager.initWithScope(scope)
        // The manager starts collecting its handlers' states on its own scope; the app, too, gives
        // it a pause (2 s) before it acts on the network.
        Thread.sleep(1000)
        // Asks the manager to connect for the current Wi-Fi; the factory's exchange then records
        // the target it was given.
        manager.checkConnection()

        // Up to 10 s of real time; the loop ends once the depth reads 3.3 and the collector has
        // seen at least two updates.
        val deadline = System.currentTimeMillis() + 10000
        // The collector of the states may take the reading a moment after the manager does.
        while ((manager.getSonar()?.depth != 3.3f || synchronized(seen) { seen.size } < 2) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Cancelling stops the collector and the manager's work on this scope before the
        // assertions read state.
        scope.cancel()

        val sonarState = manager.getDevice() as DeviceState.SonarState
        assertEquals(3.3f, sonarState.depth)
        assertEquals(18.5f, sonarState.temperature)
        // single() proves exactly one exchange happened, and its target must be a socket-factory
        // target.
        assertTrue(sonar.targets.single() is ConnectionTarget.SocketFactoryTarget)
        synchronized(seen) {
            // Order matters: the established update must come first and the raw reading second.
            assertTrue(seen[0] is DeviceConnection.ConnectionUpdate.ConnectionEstablished)
            assertTrue(seen[1] is DeviceConnection.ConnectionUpdate.DeviceUpdate.RawData)
        }
    }

    /**
     * The developer overlay asks for the connection by its other name, GadgetConnectionManager, and
     * gets the same manager: a connection it requests brings it the sonar's GPS status and HDOP.
     */
    @Test
    fun aGadgetConnectionManagerCallerSeesTheSonarsGpsFromTheSameManager() {
        // Replaced before managerOnASonarsWifi runs, so the controllers built for this manager
        // replay the GPS status and HDOP instead of a depth reading.
        sent = listOf(
            ConnectionStatus.Connection.ConnectionEstablished(DeeperInfo(1L, false)),
            ConnectionStatus.Connection.DeviceData.DeviceGpsStatus(GpsStatus.OK.nativeValue),
            ConnectionStatus.Connection.DeviceData.DeviceHdopData(2)
        )
        val manager = managerOnASonarsWifi()
        // The same object, seen through its interface; apart from initWithScope, the test uses
        // only this view from here on.
        val gadget: GadgetConnectionManager = manager
        val seen = mutableListOf<DeveloperOverlayData.SonarData>()
        val scope = CoroutineScope(Dispatchers.Default)
        // The overlay's interactor is invoked on the interface view, and its SonarData values are
        // collected.
        scope.launch { ObserveSonarDataInteractorImpl(gadget)().collect { synchronized(seen) { seen += it } } }
        Thread.sleep(200)

        manager.initWithScope(scope)
        Thread.sleep(1000)
        // Through the interface, requestConnection starts the connection, as checkConnection does
        // in the first test.
        gadget.requestConnection()

        val deadline = System.currentTimeMillis() + 10000
        // Waits for at least two overlay values; the last one must be connected, with HDOP 2 and
        // GPS OK.
        while (synchronized(seen) { seen.size } < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        scope.cancel()

        synchronized(seen) { assertEquals(DeveloperOverlayData.SonarData(true, hdop = 2, gpsStatus = GpsStatus.OK), seen.last()) }
        // The gadget view's connected device must report the same GPS status that the overlay
        // received.
        assertEquals(GpsStatus.OK, gadget.connectedGadget?.gpsStatus)
    }
}
