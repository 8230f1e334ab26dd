package eu.eldenia.features.connection.data.communicator

import app.connection.HeartBeatController
import app.connection.TcpController
import app.calriria.ReadSource
import app.firmware.EmptyFirmwareSource
import app.mission.events.ConnectionStatus
import com.lanreren.deeper.communication.SonarJniFacade
import eu.eldenia.app.feature.developermode.logger.RawDataLogger
import java.net.InetAddress
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.sonar.SonarStandIn

/**
 * The Wi-Fi sonar's communicator, on a socket to the stand-in sonar: the SDK's listener turns what
 * the sonar sends into the connection's events, the device's info first, then its readings.
 */
@RunWith(RobolectricTestRunner::class)
class SonarCommunicatorTest {
    private val noLog = object : RawDataLogger {
        override fun connectionEstablished() = Unit
        override fun logTcpBytes(buffer: ByteArray, offset: Int, size: Int) = Unit
        override fun logUdpBytes(buffer: ByteArray, offset: Int, size: Int) = Unit
        override fun logSentBytes(buffer: ByteArray, offset: Int, size: Int) = Unit
        override fun connectionDestroyed() = Unit
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun theSonarsInfoAndReadingsReachTheConnectionsEvents() {
        SonarStandIn().start().use { sonar ->
            val socket = Socket(InetAddress.getLoopbackAddress(), 50007)
            val communicator = SonarCommunicator(Dispatchers.Default.limitedParallelism(1), SonarJniFacade(), EmptyFirmwareSource(), noLog)
            val seen = mutableListOf<ConnectionStatus>()
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch { communicator.dataFlow.collect { synchronized(seen) { seen += it } } }
            Thread.sleep(200)
            val heartBeat = HeartBeatController().apply { heartBeatInterval = kotlin.time.Duration.parse("200ms") }
            scope.launch {
                communicator.start(
                    listOf(TcpController().start(ReadSource.StreamSource(socket.getInputStream())), heartBeat.start(ReadSource.Empty)),
                    socket.getInputStream(), socket.getOutputStream()
                )
            }
            val deadline = System.currentTimeMillis() + 10000
            while (synchronized(seen) { seen.count { it is ConnectionStatus.Connection.DeviceData.RawData } } < 3 && System.currentTimeMillis() < deadline) Thread.sleep(20)
            scope.cancel()
            socket.close()

            synchronized(seen) {
                val established = seen.filterIsInstance<ConnectionStatus.Connection.ConnectionEstablished>().single()
                assertEquals("8.3.0", established.deeperInfo.firmwareVersion)
                val depths = seen.filterIsInstance<ConnectionStatus.Connection.DeviceData.RawData>().map { it.depth }
                assertTrue(depths.isNotEmpty() && sonar.sentDepths.containsAll(depths))
            }
            assertTrue(sonar.received.any { it.startsWith("HEARTBEAT") })
        }
    }
}
