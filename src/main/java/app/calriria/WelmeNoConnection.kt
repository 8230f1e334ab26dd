/*
 * Opens a socket to the WelmeNo endpoint and hands its streams, together with three started
 * decoders, to a WelmeNoCommunicator running in a coroutine on the IO dispatcher. exchange creates
 * the socket from the target's factory, tries to bind it to a Wi-Fi network, connects with a
 * timeout and launches the communicator. disconnect stops the communicator, the job and the
 * decoders before closing the socket. State, requests and the DeeperController all pass straight
 * through to the communicator.
 */
package app.calriria

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.connection.HeartBeatController
import app.connection.SonarStream
import app.connection.TcpController
import app.connection.UdpController
import app.firmware.SonarInfoSource
import logging.Logger
import eu.eldenia.app.feature.developermode.logger.RawDataLogger
import com.lanreren.deeper.communication.WelmeNoJniFacade
import com.lanreren.deeper.sdk.core.DeeperController
import eu.eldenia.features.connection.data.communicator.WelmeNoCommunicator
import eu.eldenia.features.connection.data.communicator.Communicator
import eu.eldenia.features.connection.data.communicator.CommunicatorExchangeData
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class WelmeNoConnection(
    private val ioDispatcher: CoroutineDispatcher,
    private val singleThreadDispatcher: CoroutineDispatcher,
    private val connectivityManager: ConnectivityManager?,
    firmwareProvider: SonarInfoSource,
    rawDataLogger: RawDataLogger,
    jniFacade: WelmeNoJniFacade,
) : ConnectionController {

    /**
     * This field is set only after connect and launch both succeed, and is null before the first
     * exchange and after disconnect.
     */
    private var socket: Socket? = null

    private val communicator: Communicator = WelmeNoCommunicator(singleThreadDispatcher, jniFacade, firmwareProvider, rawDataLogger)

    /**
     * Only this decoder reads the socket's input; the other two are started with ReadSource.Empty
     * in decodeStream.
     */
    private val streamDecoder: SonarStream = TcpController()
    private val idleDecoder: SonarStream = UdpController()
    private val timeoutDecoder: SonarStream = HeartBeatController().apply {
        heartBeatInterval = 500.milliseconds
    }

    private var job: Job? = null

    override suspend fun exchange(
        target: ConnectionTarget,
        scope: CoroutineScope,
    ): Boolean {
        // A BluetoothTarget fails here with IllegalArgumentException.
        require(target is ConnectionTarget.SocketFactoryTarget)

        // Only exceptions that escape socket creation or binding end the call with false. Binding
        // errors caught inside bindToWifiNetwork do not, and the socket is then connected unbound.
        val socket = try {
            target.factory.createSocket().also {
                bindToWifiNetwork(it)
            }
        } catch (e: Exception) {
            Logger.e(e)
            return false
        }

        try {
            socket.reuseAddress = true
            // The endpoint's 20-second timeout becomes 20000 ms, which fits in an Int.
            socket.connect(
                InetSocketAddress(WelmeNoEndpoint.address, 50007),
                WelmeNoEndpoint.timeoutMillis.toInt()
            )
            // The streams are fetched inside the coroutine, so a failure there ends the job but
            // not this call, which still returns true.
            job = scope.launch(ioDispatcher) {
                val inputStream = socket.getInputStream()
                val outputStream = socket.getOutputStream()
                communicator.start(
                    decodeStream(inputStream),
                    inputStream,
                    outputStream,
                )
            }
            this.socket = socket
            return true
        } catch (e: Exception) {
            Logger.e(e)
            // A failed connect or launch leaves an open socket, which is closed here; any error
            // while closing is ignored.
            runCatching { socket.close() }
        }
        return false
    }

    override fun disconnect() {
        communicator.stop()
        job?.cancel()
        job = null

        streamDecoder.stop()
        idleDecoder.stop()
        timeoutDecoder.stop()

        socket?.close()
        socket = null
    }

    // Suspends until the socket has been bound to a Wi-Fi network or binding has failed.
    private suspend fun bindToWifiNetwork(socket: Socket) {
        return suspendCancellableCoroutine { continuation ->
            try {
                val request = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build()

                // Without a connectivity manager the socket stays unbound and the call resumes at
                // once.
                val manager = connectivityManager
                if (manager == null) {
                    continuation.resumeOnce()
                } else {
                    // The socket is bound to the first Wi-Fi network offered, then the callback
                    // unregisters to release the request. A bind failure still unregisters and
                    // resumes, leaving the socket unbound.
                    val callback = object : ConnectivityManager.NetworkCallback() {
                        override fun onAvailable(network: Network) {
                            try {
                                network.bindSocket(socket)
                                Logger.i("WifiService bind socket to wifi network $network")
                                manager.unregisterNetworkCallback(this)

                                continuation.resumeOnce()
                            } catch (e: Exception) {
                                Logger.e(e)
                                runCatching { manager.unregisterNetworkCallback(this) }
                                continuation.resumeOnce()
                            }
                        }
                    }
                    manager.requestNetwork(request, callback)
                    // If the waiting coroutine is cancelled, the pending request is dropped and
                    // the socket is closed.
                    continuation.invokeOnCancellation {
                        runCatching { manager.unregisterNetworkCallback(callback) }
                        runCatching { socket.close() }
                    }
                }
            } catch (e: Exception) {
                Logger.e(e)
                continuation.resumeOnce()
            }
        }
    }

    /**
     * The decoders start in the order stream, idle, timeout, and their results go to
     * communicator.start as a list in that order.
     */
    private fun decodeStream(inputStream: InputStream) = listOf(
        streamDecoder.start(ReadSource.StreamSource(inputStream)),
        idleDecoder.start(ReadSource.Empty),
        timeoutDecoder.start(ReadSource.Empty),
    )

    /**
     * Several paths can reach a resume; the isActive check skips it once the continuation has been
     * resumed or cancelled, and any exception from resuming is only logged.
     */
    private fun CancellableContinuation<Unit>.resumeOnce() {
        try {
            if (this.isActive) {
                resume(Unit)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    override val deeperController: DeeperController?
        get() = communicator.deeperController

    override val state get() = communicator.dataFlow

    override fun sendRequest(request: CommunicatorExchangeData.Request) {
        communicator.sendRequest(request)
    }
}
