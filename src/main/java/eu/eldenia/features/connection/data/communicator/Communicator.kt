/*
 * Declares a device link that is started with a list of exchange-data flows and a pair of streams,
 * accepts requests, publishes connection status as a flow, and can be stopped.
 */
package eu.eldenia.features.connection.data.communicator

import app.mission.events.ConnectionStatus
import com.lanreren.deeper.sdk.core.DeeperController
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.Flow

interface Communicator {
    fun sendRequest(request: CommunicatorExchangeData.Request)
    val dataFlow: Flow<ConnectionStatus>
    suspend fun start(
        controllers: List<Flow<CommunicatorExchangeData>>,
        inputStream: InputStream,
        outputStream: OutputStream
    )

    @Throws(IOException::class)
    fun stop()
    val deeperController: DeeperController?
}
