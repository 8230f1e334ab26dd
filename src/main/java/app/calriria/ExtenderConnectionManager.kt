/*
 * Opens a socket from the target's factory, tries to bind it to a Wi-Fi network, connects it to
 * the sonar endpoint and passes its streams to a SonarCommunicator inside a coroutine launched on
 * the IO dispatcher. exchange stores the socket and job, and disconnect later stops, cancels and
 * closes them. The communicator is the shared hub: state, deeperController and sendRequest all
 * forward to it. The three data sources are started inside each connection job and stopped in
 * disconnect.
 */
package app.calriria

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.connection.HeartBeatController
import app.connection.TcpController
import app.connection.UdpController
import app.firmware.SonarInfoSource
import logging.Logger
import eu.eldenia.app.feature.developermode.logger.RawDataLogger
import com.lanreren.deeper.communication.SonarJniFacade
import com.lanreren.deeper.sdk.core.DeeperController
import eu.eldenia.features.connection.data.communicator.Communicator
import eu.eldenia.features.connection.data.communicator.CommunicatorExchangeData
import eu.eldenia.features.connection.data.communicator.SonarCommunicator
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ExtenderConnectionManager(
    private val ioDispatcher: CoroutineDispatcher,
    private val singleThreadDispatcher: CoroutineDispatcher,
    private val connectivityManager: ConnectivityManager?,
    firmwareProvider: SonarInfoSource,
    rawDataLogger: RawDataLogger,
    sonarJniFacade: SonarJniFacade
) : ConnectionController {

    private val communicator: Communicator = SonarCommunicator(
        singleThreadDispatcher,
        sonarJniFacade,
        firmwareProvider,
        rawDataLogger
    )

    /**
     * Set only by a successful exchange and cleared by disconnect.
     */
    private var connectionJob: Job? = null
    private var socket: Socket? = null

    private val firstDataSource = TcpController()
    private val secondDataSource = UdpController()
    private val thirdDataSource = HeartBeatController()

    /**
     * Several paths can reach this for one continuation. Once resumed, isActive is false, so a
     * later call does nothing instead of resuming twice.
     */
    private fun resumeContinuation(continuation: CancellableContinuation<Unit>) {
        try {
            // Check if continuation is still active before resuming
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        } catch (e: Exception) {
            // Handle potential exceptions during resume
            Logger.e(e)
        }
    }

    // Binds the socket to a Wi-Fi network; resumes once bound, on failure, or when no ConnectivityManager is present
    private suspend fun requestWifiNetwork(socket: Socket) {
        // When a ConnectivityManager exists, this returns only after onAvailable runs or the
        // coroutine is cancelled.
        suspendCancellableCoroutine<Unit> { continuation ->
            try {
                val request = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build()
                val callback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        try {
                            network.bindSocket(socket)
                            Logger.d("WifiService bind socket to wifi network $network")
                            // Unregistered after the first network, so a later onAvailable call
                            // cannot rebind the socket.
                            connectivityManager?.unregisterNetworkCallback(this)
                            resumeContinuation(continuation)
                        } catch (e: Exception) {
                            Logger.e(e)
                            // A failed bind still resumes the caller, so exchange goes on to
                            // connect with an unbound socket.
                            runCatching { connectivityManager?.unregisterNetworkCallback(this) }
                            resumeContinuation(continuation)
                        }
                    }
                }
                // With no manager the caller resumes at once and the socket stays unbound.
                connectivityManager?.requestNetwork(request, callback) ?: resumeContinuation(continuation)
                // On cancellation the request is dropped and the socket is closed.
                continuation.invokeOnCancellation {
                    runCatching { connectivityManager?.unregisterNetworkCallback(callback) }
                    runCatching { socket.close() }
                }
            } catch (e: Exception) {
                Logger.e(e)
                resumeContinuation(continuation)
            }
        }
    }

    /**
     * Only the first source reads the socket's input stream; the other two get ReadSource.Empty.
     * The start results come back in that order.
     */
    private fun parseStreams(inputStream: InputStream) = listOf(
        firstDataSource.start(ReadSource.StreamSource(inputStream)),
        secondDataSource.start(ReadSource.Empty),
        thirdDataSource.start(ReadSource.Empty)
    )

    override val deeperController: DeeperController? get() = communicator.deeperController

    override suspend fun exchange(target: ConnectionTarget, scope: CoroutineScope): Boolean {
        // Any other target type throws IllegalArgumentException instead of returning false.
        require(target is ConnectionTarget.SocketFactoryTarget)

        val socket = try {
            target.factory.createSocket().also {
                requestWifiNetwork(it)
            }
        } catch (e: Exception) {
            Logger.e(e)
            return false
        }

        try {
            socket.reuseAddress = true
            // Blocks the calling coroutine's thread for up to timeoutMillis (20 000 ms). The
            // address is read fresh from SonarNetworkConstants on every exchange.
            socket.connect(
                /* endpoint = */ InetSocketAddress(
                    /* addr = */ SonarNetworkConstants.address,
                    /* port = */ 50007
                ),
                /* timeout = */ SonarNetworkConstants.timeoutMillis.toInt()
            )

            // The streams are fetched inside the job, so communicator.start runs on ioDispatcher
            // and not on the caller.
            connectionJob = scope.launch(ioDispatcher) {
                val inputStream = socket.getInputStream()
                val outputStream = socket.getOutputStream()
                communicator.start(parseStreams(inputStream), inputStream, outputStream)
            }

            // Stored only after connect and launch succeed. On failure the socket is closed here
            // and never reaches disconnect.
            this.socket = socket
        } catch (e: Exception) {
            Logger.e(e)
            runCatching { socket.close() }
            return false
        }

        return true
    }

    override fun disconnect() {
        // The communicator is stopped before its job is cancelled and the socket is closed. A
        // second call finds null fields and only stops the communicator and sources again.
        communicator.stop()
        connectionJob?.cancel()
        connectionJob = null
        firstDataSource.stop()
        secondDataSource.stop()
        thirdDataSource.stop()
        socket?.close()
        socket = null
    }

    override val state get() = communicator.dataFlow

    override fun sendRequest(request: CommunicatorExchangeData.Request) {
        communicator.sendRequest(request)
    }
}
