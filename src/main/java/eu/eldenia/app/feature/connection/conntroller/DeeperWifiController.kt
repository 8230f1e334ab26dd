/*
 * Opens a TCP connection to a fixed address and port on a Wi-Fi network and passes its streams to
 * a communicator that runs the device protocol. `connect` first waits for a Wi-Fi network and
 * binds the new socket to it. It then connects, launches three socket controllers and starts the
 * communicator with them. `disconnect` stops the communicator and controllers and closes the
 * socket. The remaining overrides forward settings and commands to the communicator.
 */
package eu.eldenia.app.feature.connection.conntroller

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import timber.log.Timber

import eu.eldenia.app.feature.connection.DeeperState
import eu.eldenia.app.feature.connection.dto.DeeperConnector
import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareProvider
import eu.eldenia.app.feature.connection.socket.HeartBeatController
import eu.eldenia.app.feature.connection.socket.MainController
import eu.eldenia.app.feature.connection.socket.UdpController
import eu.eldenia.app.feature.developermode.logger.RawDataLogger
import eu.eldenia.app.modules.sonar.settings.Frequency
import eu.eldenia.app.modules.sonar.settings.Visualization

import com.lanreren.deeper.communication.DeeperJniFacade

import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow

/**
 * A null `connectivityManager` skips Wi-Fi binding, so the socket uses the system's default route.
 */
internal class DeeperWifiController(
    private val ioDispatcher: CoroutineDispatcher,
    private val singleThreadDispatcher: CoroutineDispatcher,
    deeperConnector: DeeperConnector.WifiConnector,
    private val connectivityManager: ConnectivityManager?,
    firmwareProvider: FirmwareProvider,
    rawDataLogger: RawDataLogger
) : DeeperController {

    companion object {
        private const val PORT = 50007
        private const val DEEPER_IP_ADDRESS = "192.168.10.1"
        /**
         * Resolved once when the companion is initialised; a numeric literal is parsed without a
         * DNS lookup.
         */
        private val SERVER_ADDRESS = InetAddress.getByName(DEEPER_IP_ADDRESS)
        /**
         * Passed to `Socket.connect`, which counts milliseconds, so the connect attempt gives up
         * after 20 seconds.
         */
        private const val SOCKET_CONNECTION_TIMEOUT = 20_000
    }

    /**
     * Each controller instance owns its own communicator and native facade, so state is not shared
     * between instances.
     */
    private val communicator: Communicator = CommunicatorController(
        ioDispatcher = ioDispatcher,
        singleThreadDispatcher = singleThreadDispatcher,
        deeperJniFacade = DeeperJniFacade(),
        firmwareProvider = firmwareProvider,
        rawDataLogger = rawDataLogger
    )
    /**
     * Kept as fields so that `disconnect` stops the same instances that `connect` launched.
     */
    private val mainController: Controller = MainController()
    private val udpController: Controller = UdpController()
    private val heartBeatController: Controller = HeartBeatController()

    override val macAddress: String = deeperConnector.macAddress
    override val deeperDataFlow: Flow<DeeperState>
        get() = communicator.deeperDataFlow

    /**
     * Assigned only after the communicator has started, so it stays null after a failed `connect`.
     */
    private var socket: Socket? = null
    private var communicatorJob: Job? = null

    /**
     * Each assignment is forwarded to the communicator, even when the value is unchanged.
     */
    override var autoShallowModeEnabled: Boolean = false
        set(autoShallowMode) {
            field = autoShallowMode
            communicator.setAutoShallowMode(autoShallowMode)
        }

    override var lowPowerModeEnabled: Boolean = false
        set(value) {
            field = value
            communicator.setLowPowerEnabled(lowPowerMode = value)
        }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun connect(data: DeeperConnectionData): Boolean {
        // Throws `IllegalArgumentException` for other connection data; this sits outside both try
        // blocks, so it reaches the caller.
        require(data is DeeperConnectionData.DeeperWifiConnectionData)

        // Binding happens before `connect` because `Network.bindSocket` only accepts an
        // unconnected socket. A cancellation while waiting is also caught here, and `connect`
        // returns false.
        val tSocket = try {
            data.factory.createSocket().apply {
                bindSocket(socket = this)
            }
        } catch (exception: Exception) {
            Timber.d(exception)
            return false
        }

        return try {
            tSocket.apply {
                reuseAddress = true
                connect(
                    /* remoteAddr = */ InetSocketAddress(SERVER_ADDRESS, PORT),
                    /* timeout = */ SOCKET_CONNECTION_TIMEOUT
                )

                // Streams are taken only after `connect` succeeds. The input stream goes both to
                // the main controller and to the communicator.
                val stream = getInputStream()
                val outputStream = getOutputStream()

                // `getControllers` is evaluated as an argument, so all three controllers are
                // launched before the communicator starts.
                communicatorJob = communicator.startCommunicator(
                    controllers = getControllers(stream = stream),
                    inputStream = stream,
                    outputStream = outputStream
                )

                socket = tSocket
            }
            true
        } catch (exception: Exception) {
            Timber.d(exception)
            // `runCatching` keeps a failing close from replacing the false result with another
            // exception.
            runCatching { tSocket.close() }
            false
        }
    }

    /**
     * Only the main controller receives input; the UDP and heartbeat controllers start with empty
     * data. The list order follows the declaration order.
     */
    private fun getControllers(stream: InputStream) = listOf(
        mainController.launch(
            controllerData = ControllerData.Data(userInput = stream)
        ),
        udpController.launch(
            controllerData = ControllerData.Empty
        ),
        heartBeatController.launch(
            controllerData = ControllerData.Empty
        )
    )

    /**
     * Stops the communicator before closing the socket, then resets both fields to null so a later
     * `connect` starts from empty state.
     */
    override fun disconnect() {
        communicator.stopCommunicator()
        communicatorJob?.cancel()
        communicatorJob = null
        mainController.stop()
        udpController.stop()
        heartBeatController.stop()
        socket?.close()
        socket = null
    }

    // Waits for a Wi-Fi network and binds the socket to it
    private suspend fun bindSocket(socket: Socket) {
        // Suspends until `resume` is called on one of four paths: no manager, a successful bind, a
        // failed bind, or an exception while registering.
        suspendCancellableCoroutine<Unit> { continuation ->
            try {
                // Without a manager the coroutine resumes at once and the socket stays unbound.
                val cm = connectivityManager ?: return@suspendCancellableCoroutine resume(continuation = continuation)
                val callback = object : ConnectivityManager.NetworkCallback() {
                        @Suppress("TooGenericExceptionCaught")
                        override fun onAvailable(network: Network) {
                            try {
                                // A failure here still resumes, so `connect` continues with an
                                // unbound socket rather than failing.
                                network.bindSocket(socket)
                                Timber.d("WifiService bind socket to wifi network $network")
                                // The callback is unregistered once binding has been tried, so a
                                // later network change cannot rebind this socket.
                                cm.unregisterNetworkCallback(this)
                                resume(continuation = continuation)
                            } catch (exception: Exception) {
                                Timber.d(exception)
                                runCatching { cm.unregisterNetworkCallback(this) }
                                resume(continuation = continuation)
                            }
                        }
                    }
                // No timeout is given, so this waits until a Wi-Fi network appears or the
                // coroutine is cancelled.
                cm.requestNetwork(
                    NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .build(),
                    callback
                )
                // Wrapped in `runCatching` because the callback may already be unregistered in
                // `onAvailable`, and a second unregister throws.
                continuation.invokeOnCancellation {
                    runCatching { cm.unregisterNetworkCallback(callback) }
                }
            } catch (exception: Exception) {
                // Any failure while registering is logged, and the socket continues unbound.
                Timber.d(exception)
                resume(continuation = continuation)
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun resume(continuation: CancellableContinuation<Unit>) {
        try {
            if (continuation.isActive) {
                continuation.resume(value = Unit)
            }
        } catch (exception: Exception) {
            Timber.d(exception)
        }
    }

    /**
     * These overrides delegate straight to the communicator and do not check whether a socket is
     * connected.
     */
    override fun startToScan() = communicator.startToScan()
    override fun sendAGPSData(data: ByteArray) = communicator.setAGPSData(aGPSData = data)
    override fun setFrequency(frequency: Frequency) = communicator.setFrequency(frequency = frequency)
    override fun setVisualization(visualization: Visualization) = communicator.setVisualization(visualization = visualization)
    override fun sleep(sleep: Boolean) = communicator.sleep(sleep = sleep)
    override fun enableNightFishing(enable: Boolean) = communicator.enableNightFishing(enable = enable)
    /**
     * Forwards all six settings by position, in the same order as declared.
     */
    override fun changeSolveLix(
        frequency: Frequency,
        visualization: Visualization,
        soundOn: Boolean,
        nightFishingMode: Boolean,
        isDeeperSleepOn: Boolean,
        checkConnectionAndRefresh: Boolean
    ) = communicator.changeSolveLix(
        frequency,
        visualization,
        soundOn,
        nightFishingMode,
        isDeeperSleepOn,
        checkConnectionAndRefresh
    )
}
