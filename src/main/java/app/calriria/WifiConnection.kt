/*
 * Connects to the range extender over TCP and runs a RangeExtenderCommunicator on the socket's
 * streams, exposing its data flow, controller and request sending. exchange creates a socket from
 * the target's factory and suspends in bindToWifiNetwork until the socket is bound to a Wi-Fi
 * network or binding is given up. It then connects to ExtenderAddress and launches the
 * communicator on ioDispatcher. The socket and job are kept for disconnect, which tears down the
 * communicator, job, pipelines and socket in that order.
 */
package app.calriria

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.lanreren.deeper.communication.ExtenderJniFacade
import com.lanreren.deeper.sdk.core.DeeperController
import eu.eldenia.features.connection.data.communicator.Communicator
import eu.eldenia.features.connection.data.communicator.CommunicatorExchangeData
import eu.eldenia.features.connection.data.communicator.RangeExtenderCommunicator
import app.firmware.SonarInfoSource
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger
import app.connection.HeartBeatController
import app.connection.SonarStream
import app.connection.TcpController
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.coroutines.resume

internal class WifiConnection(
    private val ioDispatcher: CoroutineDispatcher,
    private val singleThreadDispatcher: CoroutineDispatcher,
    private val connectivityManager: ConnectivityManager?,
    sonarInfoSource: SonarInfoSource,
    extenderJniFacade: ExtenderJniFacade
) : ConnectionController {

    private val communicator: Communicator = RangeExtenderCommunicator(
        singleThreadDispatcher = singleThreadDispatcher,
        firmwareProvider = sonarInfoSource,
        jniFacade = extenderJniFacade
    )
    private var socket: Socket? = null
    private var job: Job? = null
    private val receiverPipeline: SonarStream = HeartBeatController()
    private val senderPipeline: SonarStream = TcpController()

    override fun sendRequest(request: CommunicatorExchangeData.Request) {
        communicator.sendRequest(request)
    }

    override val state get() = communicator.dataFlow

    override suspend fun exchange(
        connectionTarget: ConnectionTarget,
        scope: CoroutineScope
    ): Boolean {
        // This runs before the try, so a target of another type throws IllegalArgumentException to
        // the caller instead of returning false.
        require(connectionTarget is ConnectionTarget.SocketFactoryTarget)
        // Holds the socket as soon as the factory makes it, so the catch can close it if binding
        // or connecting fails.
        var createdSocket: Socket? = null
        return try {
            val socket = connectionTarget.factory.createSocket().apply {
                createdSocket = this
                // This must run while the socket is still unconnected; apply is inline, so the
                // suspending call is allowed inside it.
                bindToWifiNetwork(this)
                reuseAddress = true
                // Connects to port 50010 on ExtenderAddress.address and gives up after
                // ExtenderAddress.timeoutMillis, which is 20 seconds, passed here as 20000 ms.
                connect(
                    InetSocketAddress(
                        ExtenderAddress.address,
                        50010
                    ),
                    ExtenderAddress.timeoutMillis.toInt()
                )
            }
            // exchange returns true once this coroutine is launched; the streams are opened and
            // communicator.start runs inside it.
            this.job = scope.launch(ioDispatcher) {
                val inputStream = socket.getInputStream()
                val outputStream = socket.getOutputStream()
                val flows = createFlows(inputStream)
                communicator.start(flows, inputStream, outputStream)
            }
            this.socket = socket
            true
        } catch (e: Exception) {
            Logger.e(e)
            runCatching { createdSocket?.close() }
            false
        }
    }

    // Binds the socket to an available Wi-Fi network; resumes even when binding is not possible.
    private suspend fun bindToWifiNetwork(targetSocket: Socket) = suspendCancellableCoroutine<Unit> { continuation ->
        try {
            val wifiNetworkSpecifier = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()

            // With no ConnectivityManager, the elvis branch resumes at once and the socket
            // connects unbound. Otherwise the coroutine stays suspended until a Wi-Fi network is
            // available or the caller cancels.
            connectivityManager
                ?.requestNetwork(wifiNetworkSpecifier, object : ConnectivityManager.NetworkCallback() {
                    init {
                        // Cancelling the waiting coroutine unregisters this callback, so no bind
                        // runs after exchange has given up.
                        continuation.invokeOnCancellation {
                            runCatching { connectivityManager.unregisterNetworkCallback(this) }
                        }
                    }

                    override fun onAvailable(network: Network) {
                        try {
                            network.bindSocket(targetSocket)
                            Logger.log("WifiService bind socket to wifi network $network")
                            // The callback is unregistered after a bind attempt or on cancellation.
                            connectivityManager.unregisterNetworkCallback(this)
                            continuation.resumeIfActive()
                        } catch (e: Exception) {
                            Logger.e(e)
                            runCatching { connectivityManager.unregisterNetworkCallback(this) }
                            continuation.resumeIfActive()
                        }
                    }
                })
                ?: continuation.resumeIfActive()
        } catch (e: Exception) {
            // If building the request or calling requestNetwork throws, the error is logged and
            // the coroutine resumes, so the socket still connects unbound.
            Logger.e(e)
            continuation.resumeIfActive()
        }
    }

    /**
     * Resumes only while the continuation is active, which leaves one that is already resumed or
     * cancelled untouched. Any exception is logged rather than thrown into the network callback.
     */
    private fun CancellableContinuation<Unit>.resumeIfActive(value: Unit = Unit) {
        try {
            if (this.isActive) this.resume(value)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * Nulling socket and job makes a second call skip the close and the cancel, while the
     * communicator and both pipelines are stopped again.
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

    /**
     * Only senderPipeline reads from the socket input; receiverPipeline starts from
     * ReadSource.Empty.
     */
    private fun createFlows(inputStream: InputStream): List<Flow<CommunicatorExchangeData>> {
        return listOf(
            senderPipeline.run { this.start(ReadSource.StreamSource(inputStream)) },
            receiverPipeline.run { this.start(ReadSource.Empty) }
        )
    }

    override val deeperController: DeeperController? get() = communicator.deeperController
}
