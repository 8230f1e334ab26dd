/*
 * Opens an RFCOMM link to a Bluetooth device and runs a SonarCommunicator over the socket's
 * streams, exposing its data flow, controller and request sending. exchange connects
 * synchronously, then launches a coroutine on ioDispatcher that builds two SonarStream flows and
 * passes them with both streams to communicator.start. The socket, job and connecting flag are
 * shared with disconnect, which stops the communicator, cancels the job, stops both pipelines and
 * closes the socket, in that order.
 */
package app.calriria

import android.bluetooth.BluetoothSocket
import com.lanreren.deeper.communication.SonarJniFacade
import com.lanreren.deeper.sdk.core.DeeperController
import eu.eldenia.features.connection.data.communicator.Communicator
import eu.eldenia.features.connection.data.communicator.CommunicatorExchangeData
import eu.eldenia.features.connection.data.communicator.SonarCommunicator
import app.firmware.SonarInfoSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.Logger
import app.connection.HeartBeatController
import app.connection.SonarStream
import app.connection.TcpController
import eu.eldenia.app.feature.developermode.logger.RawDataLogger
import java.io.IOException
import java.io.InputStream

internal class BluetoothConnection(
    private val ioDispatcher: CoroutineDispatcher,
    private val singleThreadDispatcher: CoroutineDispatcher,
    sonarInfoSource: SonarInfoSource,
    rawDataLogger: RawDataLogger,
    sonarJniFacade: SonarJniFacade
) : ConnectionController {

    private val communicator: Communicator = SonarCommunicator(
        singleThreadDispatcher = singleThreadDispatcher,
        jniFacade = sonarJniFacade,
        firmwareProvider = sonarInfoSource,
        rawDataLogger = rawDataLogger
    )
    private var socket: BluetoothSocket? = null
    private var job: Job? = null
    private val senderPipeline: SonarStream = TcpController()
    private val receiverPipeline: SonarStream = HeartBeatController()

    /**
     * Set just before the blocking connect and cleared when it ends, by success or by IOException;
     * while it is set, further exchange calls return true without opening a second socket.
     */
    private var connecting = false

    override val deeperController: DeeperController? get() = communicator.deeperController

    override val state get() = communicator.dataFlow

    override fun sendRequest(request: CommunicatorExchangeData.Request) {
        communicator.sendRequest(request)
    }

    override suspend fun exchange(
        connectionTarget: ConnectionTarget,
        scope: CoroutineScope
    ): Boolean {
        // A connection attempt is already in progress.
        if (connecting) return true

        return try {
            // A non-Bluetooth target throws IllegalArgumentException, which the IOException
            // handler below does not catch, so it propagates out of exchange.
            require(connectionTarget is ConnectionTarget.BluetoothTarget)
            val socketInstance =
                connectionTarget.device.createRfcommSocketToServiceRecord(BluetoothUuids.sppUuid)
            connecting = true
            try {
                socketInstance.connect()
            } catch (e: IOException) {
                // Closes the unconnected socket, then rethrows so the outer handler clears
                // connecting, logs the error and returns false.
                runCatching { socketInstance.close() }
                throw e
            }
            connecting = false

            // exchange returns true once this coroutine is launched, before communicator.start has
            // run; the coroutine lives in the caller's scope and is cancelled by disconnect.
            this.job = scope.launch(ioDispatcher) {
                val inputStream = socketInstance.inputStream
                val outputStream = socketInstance.outputStream
                val flows = createFlows(inputStream)
                communicator.start(
                    controllers = flows,
                    inputStream = inputStream,
                    outputStream = outputStream
                )
            }

            this.socket = socketInstance
            true
        } catch (e: IOException) {
            connecting = false
            Logger.e(e)
            false
        }
    }

    /**
     * Only the first pipeline reads the socket input, while the second starts from
     * ReadSource.Empty; the communicator receives both flows in this order.
     */
    private fun createFlows(inputStream: InputStream): List<Flow<CommunicatorExchangeData>> {
        return listOf(
            senderPipeline.run { start(ReadSource.StreamSource(inputStream)) },
            receiverPipeline.run { start(ReadSource.Empty) }
        )
    }

    /**
     * The fields are nulled after use, so a repeated call skips the socket close and the job
     * cancel but still stops the communicator and both pipelines.
     */
    override fun disconnect() {
        communicator.stop()
        job?.cancel()
        job = null
        senderPipeline.stop()
        receiverPipeline.stop()
        socket?.close()
        socket = null
    }
}
