/*
 * Connects to a sonar device over a single controller and republishes that controller's statuses
 * on a replaying shared flow. connect() builds a Device from the current connection name and
 * address, and sendCommand() takes a ready one; both launch connectSonar, whose job stays active
 * while it collects controller state. setListener must provide the coroutine scope before either
 * is called.
 */
package app.connection2

import app.calriria.ConnectionController
import app.calriria.ConnectionFactory
import app.device5.Device
import com.lanreren.deeper.sdk.core.DeeperController
import connectivity.ConnectionSource
import connectivity.WifiConnectedEvent
import eu.eldenia.features.connection.data.communicator.CommunicatorExchangeData
import app.mission.events.ConnectionStatus as DeviceStateModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class SonarConnection(
    private val deviceConnectorProvider: CommandFactory,
    private val deviceConnectionDataProvider: SessionFactory,
    private val deviceControllerFactory: ConnectionFactory,
    private val wifiStateManager: ConnectionSource,
    private val ioDispatcher: CoroutineDispatcher,
) : DeeperConnection {
    /**
     * Assigned only by setListener, and connect, sendCommand and reset all need it, so they throw
     * UninitializedPropertyAccessException if it is unset.
     */
    private lateinit var scope: CoroutineScope
    private var connector: Device? = null
    private var connectJob: Job? = null

    /**
     * replay = 1 gives late collectors the current status, and DROP_OLDEST with extra buffer lets
     * tryEmit always succeed by discarding old statuses.
     */
    private val _state = MutableSharedFlow<DeviceStateModel>(
        replay = 1,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    override val state = _state.asSharedFlow()

    private var sonarController: ConnectionController? = null

    override fun connect() {
        // The launched job keeps collecting state while connected, so this ignores calls until
        // disconnect or a failed exchange ends it.
        if (connectJob?.isActive == true) {
            return
        }

        val ssid = wifiStateManager.name ?: return
        val mac = wifiStateManager.address ?: return
        connectJob?.cancel()
        connector = deviceConnectorProvider.createCommand(
            WifiConnectedEvent(name = ssid, mac = mac),
        )

        connectJob = connector?.let { connector -> connectSonar(connector) }
    }

    override fun setListener(scope: CoroutineScope) {
        this.scope = scope
    }

    override fun sendCommand(connector: Device) {
        if (connectJob?.isActive == true) {
            return
        }

        connectJob?.cancel()
        this.connector = connector
        // Emitted before launching, so collectors see Connecting even when the session setup takes
        // time.
        sendData(DeviceStateModel.Connection.Connecting)
        connectJob = connectSonar(connector)
    }

    /**
     * The job is cancelled first so collection stops before the controller is released; nulling
     * connectJob lets reset's connect proceed.
     */
    override fun disconnect() {
        connectJob?.cancel()
        sonarController?.disconnect()
        sonarController = null
        connectJob = null
    }

    override fun reset() {
        disconnect()
        connect()
    }

    override val deeperController: DeeperController?
        get() = sonarController?.deeperController

    private fun connectSonar(connector: Device) = scope.launch(ioDispatcher) {
        val connectionData = deviceConnectionDataProvider.createSession(connector)
        sonarController?.disconnect()
        val controller = deviceControllerFactory.createFallback(connector)
        sonarController = controller
        // A job cancelled during setup releases its controller, and the identity check avoids
        // clearing one stored by a newer job.
        if (!isActive) {
            controller?.disconnect()
            if (sonarController === controller) sonarController = null
            return@launch
        }
        val wasSonarConnected = sonarController?.exchange(
            connectionData = connectionData,
            scope = this,
        ) ?: false

        // A null controller yields false here and is reported as NotConnected.
        if (wasSonarConnected) {
            sonarController?.state?.collect { state ->
                sendData(state)
            }
        } else {
            sendData(DeviceStateModel.Connection.NotConnected())
        }
    }

    /**
     * Only Sonar requests are forwarded; every other request type is silently ignored.
     */
    override fun sendRequest(request: CommunicatorExchangeData.Request) {
        when (request) {
            is CommunicatorExchangeData.Request.Sonar -> sonarController?.sendRequest(request)
            else -> Unit
        }
    }

    private fun sendData(connectionState: DeviceStateModel) {
        _state.tryEmit(connectionState)
    }
}
