/*
 * Binds UDP port 2000 with retries inside the flow and emits each non-empty datagram, on the IO
 * dispatcher, as a socket response flagged true. The socket is held in a field so that stop() can
 * close it. Closing the socket makes a blocked receive throw, and the catch then emits that as an
 * Error response.
 */
package app.connection

import app.calriria.ReadSource
import eu.eldenia.features.connection.data.communicator.CommunicatorExchangeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import logging.Logger
import java.net.BindException
import java.net.DatagramPacket
import java.net.DatagramSocket
import kotlin.time.Duration.Companion.seconds

class UdpController : SonarStream {
    private var socket: DatagramSocket? = null
    private var isActive = false

    @Suppress("BlockingMethodInNonBlockingContext")
    override fun start(data: ReadSource): Flow<CommunicatorExchangeData.Response> {
        return flow<CommunicatorExchangeData.Response> {
            Logger.debug("start() called")
            isActive = true
            // If every bind attempt fails, this becomes a BindException that the catch reports as
            // an Error.
            socket = bindSocketWithRetry() ?: throw BindException("Could not bind UDP port 2000")
            val inBuffer = ByteArray(2000)
            val packet = DatagramPacket(inBuffer, inBuffer.size)
            while (isActive) {
                inBuffer.fill(0)
                // receive() shrinks packet.length to the size of each datagram, so it is reset to
                // the full 2000 bytes first; without this a short datagram would truncate the next
                // one.
                packet.length = inBuffer.size
                socket?.receive(packet)
                if (packet.length > 0) {
                    emit(
                        CommunicatorExchangeData.Response.SocketResponse(
                            true,
                            inBuffer.copyOf(packet.length)
                        )
                    )
                }
            }
            Logger.debug("UdpController is not active")
        }
            .catch { cause: Throwable ->
                stop()
                Logger.debug("catch called with: cause = [$cause]")
                emit(CommunicatorExchangeData.Response.Error(cause.message ?: "UDP Error"))
            }
            .flowOn(Dispatchers.IO)
    }

    // Tries to bind the UDP port, waiting a second after each failed attempt; null once all attempts fail.
    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun bindSocketWithRetry(): DatagramSocket? {
        var counter = 0
        while (true) {
            // The check passes for counter values 0 to 100, so up to 101 binds are tried, with
            // about 101 seconds of delay in the worst case.
            if (counter > 100) return null
            counter++
            try {
                return withContext(Dispatchers.IO) {
                    DatagramSocket(2000)
                }
            } catch (e: BindException) {
                delay(1L.seconds)
            }
        }
    }

    override fun stop() {
        isActive = false
        socket?.close()
        socket = null
    }
}
