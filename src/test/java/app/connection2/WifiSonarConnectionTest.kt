package app.connection2

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.calriria.ConnectionController
import app.calriria.ConnectionFactory
import app.calriria.ExtenderConnectionManager
import app.calriria.SonarAddressSetting
import app.connection3.ConnectionPrefsStore
import app.device5.Device
import app.device5.DeviceState
import app.firmware.EmptyFirmwareSource
import app.sonar2.EchoPairDecoder
import app.sonar2.StateMapper
import app.storage.DeviceTypeDetector
import app.sync4.Syncer
import com.lanreren.deeper.communication.SonarJniFacade
import connectivity.ConnectionSource
import connectivity.Frame
import connectivity.WifiMonitor
import device.DeeperModel
import eu.eldenia.app.feature.developermode.logger.RawDataLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import standin.sonar.SonarStandIn

/**
 * The phone is on a sonar's Wi-Fi: the connection manager connects through the Wi-Fi sonar
 * connection (its socket, the sonar SDK's communicator) to the sonar, here the stand-in on this
 * machine, and the device state shows the sonar's model, firmware and the depth that it sends,
 * while the app's heartbeats reach the sonar.
 */
@RunWith(RobolectricTestRunner::class)
class WifiSonarConnectionTest {
    private val context = RuntimeEnvironment.getApplication()
    private val sonar = SonarStandIn(depthAt = { 4.26 }).start()
    private var manager: ConnectionManager? = null

    @After
    fun stop() {
        // The manager's own scope outlives the test; cancelled, it stops reconnecting to the
        // closed stand-in in the tests that follow.
        manager?.scope?.cancel()
        sonar.close()
        System.clearProperty(SonarAddressSetting.PROPERTY)
    }

    private val noLog = object : RawDataLogger {
        override fun connectionEstablished() = Unit
        override fun logTcpBytes(buffer: ByteArray, offset: Int, size: Int) = Unit
        override fun logUdpBytes(buffer: ByteArray, offset: Int, size: Int) = Unit
        override fun logSentBytes(buffer: ByteArray, offset: Int, size: Int) = Unit
        override fun connectionDestroyed() = Unit
    }

    /** What DefaultConnectionFactory gives a sonar on Wi-Fi: the Wi-Fi sonar connection. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val wifiSonar = object : ConnectionFactory {
        private val facade = SonarJniFacade()
        private fun wifi() = ExtenderConnectionManager(Dispatchers.IO, Dispatchers.Default.limitedParallelism(1), null, EmptyFirmwareSource(), noLog, facade)
        override fun createPrimary(device: Device): ConnectionController = wifi()
        override fun createBackup(device: Device): ConnectionController = wifi()
        override fun createFallback(device: Device): ConnectionController = wifi()
    }

    private val noBluetooth = object : ConnectionSource {
        override fun disconnect() = Unit
        override fun getDevices(): Collection<*> = emptyList<Any>()
        override fun startListening(): Flow<Frame> = emptyFlow()
        override val isConnected = false
        override val name: String? = null
        override val address: String? = null
    }

    /**
     * The connection manager, run in [scope], on the sonar's Wi-Fi, once it shows the depth that the
     * sonar sends and its heartbeat reached the sonar (or 15 s went by).
     */
    private fun connected(scope: CoroutineScope): ConnectionManager {
        System.setProperty(SonarAddressSetting.PROPERTY, "127.0.0.1")
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiManager.isWifiEnabled = true
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("\"Sonarix PRO+2 AB12\"")
            shadowOf(it).setBSSID("aa:bb:cc:dd:ee:ff")
        })
        val wifi = WifiMonitor(context.getSystemService(ConnectivityManager::class.java)!!, wifiManager)
        val syncer = object : Syncer {
            override suspend fun sync(device: Device, force: Boolean) = false
            override fun stop() = Unit
        }
        val pairing = object : PairingGateway {
            override fun hasPairedDevice(deviceId: String) = false
            override suspend fun sendMessage(device: Device.ScannedDevice) = false
        }
        val manager = ConnectionManager(
            DeviceConnectorProviderImpl(), BluetoothDeviceConnectorFactory(null), wifiSonar, DeviceTypeDetector(),
            Dispatchers.Default, Dispatchers.IO, wifi, noBluetooth, pairing, syncer,
            StateMapper(wifi, noBluetooth, EchoPairDecoder()), ConnectionPrefsStore(context)
        )
        this.manager = manager
        manager.initWithScope(scope)
        Thread.sleep(1000)
        manager.checkConnection()
        waitFor { manager.getSonar()?.depth == 4.3f && sonar.received.any { it.startsWith("HEARTBEAT") } }
        return manager
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun onASonarsWifiTheManagerConnectsToTheSonarAndShowsTheDepthItSends() {
        val scope = CoroutineScope(Dispatchers.Default)
        val manager = connected(scope)
        scope.cancel()

        val sonarState = manager.getDevice() as DeviceState.SonarState
        assertEquals(4.3f, sonarState.depth)
        assertEquals(DeeperModel.DEEPER_PRO_PLUS_2, sonarState.model)
        assertEquals("8.3.0", sonarState.fwVersion)
        // the SDK's heartbeat, queued by its listener, went out on the connection's socket
        assertTrue(sonar.received.any { it.startsWith("HEARTBEAT") })
    }

    /** Two settings changed one right after the other: the sonar gets both, not the first alone. */
    @Test
    fun settingsSentOneRightAfterAnotherAllReachTheSonar() {
        val scope = CoroutineScope(Dispatchers.Default)
        val manager = connected(scope)
        manager.setLowPowerMode(true)
        manager.setNightFishing(true)
        waitFor { "SET LowPowerMode 1" in sonar.received && "SET NightFishing 1" in sonar.received }
        scope.cancel()

        assertTrue(sonar.received.toString(), "SET LowPowerMode 1" in sonar.received)
        assertTrue(sonar.received.toString(), "SET NightFishing 1" in sonar.received)
    }
}
