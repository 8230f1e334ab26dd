/*
 * Receives UDP datagrams on a fixed local port and streams each non-empty one as a socket response
 * through a cold flow. Collecting the flow binds the socket, retrying while the port is taken,
 * then loops on a blocking receive until stop clears the flag and closes the socket. Closing the
 * socket makes the pending receive throw, so the catch block turns both bind failures and shutdown
 * into a single Error emission. The isActive flag and socket field are shared between the
 * collecting coroutine and whoever calls stop.
 */
package eu.eldenia.app.feature.connection.socket

import logging.errors.ErrorLogger
import eu.eldenia.app.feature.connection.conntroller.CommunicationExchangeData
import eu.eldenia.app.feature.connection.conntroller.Controller
import eu.eldenia.app.feature.connection.conntroller.ControllerData
import java.net.BindException
import java.net.DatagramPacket
import java.net.DatagramSocket
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class UdpController : Controller {

    private var isActive = false
    private var udpSocket: DatagramSocket? = null

    override fun launch(data: ControllerData): Flow<CommunicationExchangeData.Response> {
        return flow {
            isActive = true
            udpSocket = createUdpSocket()

            // One buffer and packet are reused for every datagram, so each emission gets its own
            // copy of only the received bytes; later receives cannot overwrite bytes already
            // emitted.
            val buffer = ByteArray(UDP_BUFFER_SIZE)
            val packet = DatagramPacket(buffer, UDP_BUFFER_SIZE)
            while (isActive) {
                buffer.fill(0)
                // receive shrinks packet.length to the size of the last datagram, so resetting it
                // lets the next datagram use the full 2000 bytes instead of being cut to the
                // previous length.
                packet.length = buffer.size
                // This blocks until data arrives, and the loop flag is only rechecked afterwards,
                // so stop ends the loop by closing the socket, not just by clearing the flag.
                udpSocket?.receive(packet)
                if (packet.length > 0)
                    emit(
                        CommunicationExchangeData.Response.SocketResponse(
                            correct = true,
                            bytes = buffer.copyOf(packet.length)
                        )
                    )
            }
            ErrorLogger.log("UdpController is not active")
        }.catch {
            // Clears the flag and closes the socket before reporting the error, so a later launch
            // can bind the port again.
            stop()
            emit(CommunicationExchangeData.Response.Error(it.message ?: "UDP Error"))
        }
    }

    override fun stop() {
        isActive = false
        udpSocket?.close()
        udpSocket = null
    }

    private suspend fun createUdpSocket(): DatagramSocket {
        var counter = 0
        var udpSocket: DatagramSocket? = null
        // Keeps retrying while the port is still bound elsewhere
        while (udpSocket == null && counter < MAX_UDP_SOCKET_CREATE) {
            try {
                udpSocket = DatagramSocket(UDP_PORT)
            } catch (e: BindException) {
                // Only BindException is retried; any other failure escapes at once. With 100
                // attempts one second apart, a busy port is given about 100 seconds.
                counter++
                delay(UDP_CREATION_WAIT_PERIOD)
            }
        }
        // After the last failed attempt this throws, and launch's catch converts it into an Error
        // response.
        return udpSocket ?: throw BindException("UDP port $UDP_PORT is still in use")
    }

    companion object {
        private const val MAX_UDP_SOCKET_CREATE = 100
        private const val UDP_PORT = 2000
        private const val UDP_BUFFER_SIZE = 2000
        private const val UDP_CREATION_WAIT_PERIOD = 1000L
    }
}
