/*
 * Reads from a stream-backed ReadSource on the IO dispatcher and emits each non-empty chunk, up to
 * 300 bytes, as a socket response flagged false. stop() clears the shared flag, which is checked
 * only after a read returns. Any exception stops the controller and is emitted as one Error
 * response.
 */
package app.connection

import app.calriria.ReadSource
import eu.eldenia.features.connection.data.communicator.CommunicatorExchangeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.Logger

class TcpController : SonarStream {
    private var active = false
    override fun start(data: ReadSource): Flow<CommunicatorExchangeData.Response> {
        return flow<CommunicatorExchangeData.Response> {
            Logger.debug("start() called with data=[$data]")
            // Any other source type throws IllegalArgumentException, which the catch below turns
            // into an Error.
            require(data is ReadSource.StreamSource)
            active = true
            val inBuffer = ByteArray(300)
            val inputStream = data.inputStream

            while (active) {
                val size = inputStream.read(inBuffer)
                // End of stream while active: the peer closed the connection, so it is reported as
                // an Error. After stop() the loop just ends.
                if (size < 0 && active) error("TCP connection closed by peer")
                if (size > 0) {
                    // inBuffer is reused on every read, so only the bytes read are copied; a
                    // 12-byte read yields a 12-byte array.
                    emit(CommunicatorExchangeData.Response.SocketResponse(false, inBuffer.copyOf(size)))
                }
            }
            Logger.debug("MainController is not active")
        }
            .catch { cause: Throwable ->
                stop()
                Logger.debug("catch called with: cause = [$cause]")
                emit(CommunicatorExchangeData.Response.Error(cause.message ?: "TCP Error"))
            }
            .flowOn(Dispatchers.IO)
    }

    override fun stop() {
        active = false
    }
}
