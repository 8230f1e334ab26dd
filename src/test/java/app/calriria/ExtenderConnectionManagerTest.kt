package app.calriria

import app.firmware.EmptyFirmwareSource
import app.mission.events.ConnectionStatus
import com.lanreren.deeper.communication.SonarJniFacade
import eu.eldenia.app.feature.developermode.logger.RawDataLogger
import javax.net.SocketFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.sonar.SonarStandIn

/**
 * The Wi-Fi sonar's connection reaches the sonar at the address that SonarAddressSetting gives
 * (here the stand-in on this machine) and hands on the sonar's info and readings as the
 * connection's events.
 */
@RunWith(RobolectricTestRunner::class)
class ExtenderConnectionManagerTest {
    private val noLog = object : RawDataLogger {
        override fun connectionEstablished() = Unit
        override fun logTcpBytes(buffer: ByteArray, offset: Int, size: Int) = Unit
        override fun logUdpBytes(buffer: ByteArray, offset: Int, size: Int) = Unit
        override fun logSentBytes(buffer: ByteArray, offset: Int, size: Int) = Unit
        override fun connectionDestroyed() = Unit
    }

    @After
    fun tearDown() {
        System.clearProperty(SonarAddressSetting.PROPERTY)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun theSonarOnTheSetAddressIsConnectedAndItsInfoAndReadingsArrive() = runBlocking {
        System.setProperty(SonarAddressSetting.PROPERTY, "127.0.0.1")
        SonarStandIn().start().use {
            val connection = ExtenderConnectionManager(
                Dispatchers.IO, Dispatchers.Default.limitedParallelism(1), null,
                EmptyFirmwareSource(), noLog, SonarJniFacade(),
            )
            val seen = mutableListOf<ConnectionStatus>()
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch { connection.state.collect { synchronized(seen) { seen += it } } }
            Thread.sleep(200)

            assertTrue(connection.exchange(ConnectionTarget.SocketFactoryTarget(SocketFactory.getDefault()), scope))
            val deadline = System.currentTimeMillis() + 10000
            while (synchronized(seen) { seen.none { it is ConnectionStatus.Connection.DeviceData.RawData } } &&
                System.currentTimeMillis() < deadline) Thread.sleep(20)
            // The info is read from the live session, so before the connection is closed.
            synchronized(seen) {
                val established = seen.filterIsInstance<ConnectionStatus.Connection.ConnectionEstablished>().single()
                assertEquals("8.3.0", established.deeperInfo.firmwareVersion)
                assertTrue(seen.any { it is ConnectionStatus.Connection.DeviceData.RawData })
            }
            connection.disconnect()
            scope.cancel()
        }
    }
}
