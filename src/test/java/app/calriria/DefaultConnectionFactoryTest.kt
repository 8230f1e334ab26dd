/*
 * Builds a DefaultConnectionFactory with a single-threaded dispatcher, the IO dispatcher, empty
 * firmware sources and a logger that discards everything, then asks it for fallback connections. A
 * paired device's fallback must connect through a socket factory to the sonar server at the
 * address in the system property. A scanned device's fallback must reject that socket target with
 * IllegalArgumentException.
 */
package app.calriria

import app.device5.Device
import app.firmware.EmptyFirmwareSource
import eu.eldenia.app.feature.developermode.logger.RawDataLogger
import javax.net.SocketFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.sonar.SonarStandIn

/**
 * Which link the app's connection factory falls back to for a device: a paired sonar is reached
 * over its Wi-Fi (here the stand-in on this machine), a scanned one over Bluetooth.
 */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalCoroutinesApi::class)
class DefaultConnectionFactoryTest {
    /**
     * Started when the test instance is created; JUnit 4 creates a new instance for each test
     * method, so every test gets its own server.
     */
    private val sonar = SonarStandIn().start()

    @After
    fun stop() {
        sonar.close()
        // Cleared so the loopback address does not carry over into later tests in the same JVM.
        System.clearProperty(SonarAddressSetting.PROPERTY)
    }

    private val noLog = object : RawDataLogger {
        override fun connectionEstablished() = Unit
        override fun logTcpBytes(buffer: ByteArray, offset: Int, size: Int) = Unit
        override fun logUdpBytes(buffer: ByteArray, offset: Int, size: Int) = Unit
        override fun logSentBytes(buffer: ByteArray, offset: Int, size: Int) = Unit
        override fun connectionDestroyed() = Unit
    }

    private val factory = DefaultConnectionFactory(
        Dispatchers.Default.limitedParallelism(1), Dispatchers.IO, null, EmptyFirmwareSource(), EmptyFirmwareSource(), noLog,
    )

    @Test
    fun aPairedSonarFallsBackToWifiAndAScannedOneToBluetooth() {
        // Points the sonar address setting at the loopback interface, where the server listens.
        System.setProperty(SonarAddressSetting.PROPERTY, "127.0.0.1")
        val scope = CoroutineScope(Dispatchers.Default)
        val wifi = factory.createFallback(Device.PairedDevice("02:02:C0:A8:0A:01", "Sonarix PRO+2"))
        // runBlocking holds the test thread until exchange returns whether the link connected.
        val connected = runBlocking { wifi.exchange(ConnectionTarget.SocketFactoryTarget(SocketFactory.getDefault()), scope) }
        // The link is disconnected and its scope cancelled before the assertion, so a failure does
        // not leave the link running.
        wifi.disconnect()
        scope.cancel()
        assertTrue(connected)

        // The Bluetooth link connects only to a Bluetooth device, never to a socket address.
        val bluetooth = factory.createFallback(Device.ScannedDevice("02:02:C0:A8:0A:02", "Sonarix CHIRP+2"))
        // runCatching captures what escapes runBlocking; the assertion message prints it when the
        // type check fails.
        val wrongTarget = runCatching {
            runBlocking { bluetooth.exchange(ConnectionTarget.SocketFactoryTarget(SocketFactory.getDefault()), CoroutineScope(Dispatchers.Default)) }
        }.exceptionOrNull()
        assertTrue("$wrongTarget", wrongTarget is IllegalArgumentException)
    }
}
