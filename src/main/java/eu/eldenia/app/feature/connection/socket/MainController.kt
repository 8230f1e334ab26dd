/*
 * Reads raw bytes from the socket input stream held in ControllerData.Data and emits each chunk as
 * a SocketResponse until stop() is called or an IOException occurs. Any IOException becomes a
 * single Error response, and the controller then stops itself.
 */
package eu.eldenia.app.feature.connection.socket

import timber.log.Timber
import eu.eldenia.app.feature.connection.conntroller.CommunicationExchangeData
import eu.eldenia.app.feature.connection.conntroller.Controller
import eu.eldenia.app.feature.connection.conntroller.ControllerData
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MainController : Controller {

    override fun launch(data: ControllerData): Flow<CommunicationExchangeData.Response> = flow {
        // Any other ControllerData throws IllegalArgumentException, which the IOException handler
        // below does not catch.
        require(data is ControllerData.Data)
        try {
            isActive = true
            val messageBuffer = ByteArray(BUFFER_SIZE)
            val inputStream: InputStream = data.inputStream

            while (isActive) {
                // read blocks until data arrives, so stop() takes effect only after this call
                // returns.
                val numberOfBytesReceived = inputStream.read(messageBuffer)
                // -1 while active: the peer closed the connection, reported as an Error below.
                if (numberOfBytesReceived < 0 && isActive) throw IOException("TCP connection closed by peer")
                if (numberOfBytesReceived > 0) {
                    // The 300-byte buffer is reused by the next read, so only the received bytes
                    // are copied out. Reads of zero emit nothing.
                    val result = messageBuffer.copyOf(numberOfBytesReceived)
                    emit(CommunicationExchangeData.Response.SocketResponse(false, result))
                }
            }
        } catch (exception: IOException) {
            // A null exception message falls back to "TCP Error".
            emit(CommunicationExchangeData.Response.Error(exception.message ?: "TCP Error"))
            Timber.d(exception)
            stop()
        }
        Timber.d("MainController is not active")
    }

    /**
     * This flag is shared between the reading loop and stop().
     */
    internal var isActive = false

    companion object {
        private const val BUFFER_SIZE = 300
    }

    override fun stop() {
        isActive = false
    }
}
