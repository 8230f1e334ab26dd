/*
 * Manages a two-stage connection in which a range-extender controller is connected first and a
 * sonar controller is started or stopped according to the states the extender reports. connect()
 * or sendCommand() builds or receives a Device and launches connectExtender, whose job keeps
 * collecting extender states for as long as the session lasts. Each extender state goes through
 * handleExtenderState, which may launch connectSonar as extendingJob, and every status from both
 * controllers is merged into the single replaying state flow. setListener must supply the
 * coroutine scope before any connect call, and disconnect cancels both jobs before releasing both
 * controllers.
 */
package app.connection2

import app.calriria.ConnectionController
import app.calriria.ConnectionFactory
import app.device5.Device
import app.device5.ExtenderState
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
import logging.Logger

internal class ExtenderSonarConnection(
    private val deviceConnectorProvider: CommandFactory,
    private val deviceConnectionDataProvider: SessionFactory,
    private val deviceControllerFactory: ConnectionFactory,
    private val wifiStateManager: ConnectionSource,
    private val ioDispatcher: CoroutineDispatcher,
) : DeviceControllerHolder {
    /**
     * Set only by setListener, and connect, sendCommand and reset all launch into it, so calling
     * them first throws UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope
    private var connector: Device? = null
    private var connectJob: Job? = null
    /**
     * Holds the sonar session separately from connectJob, so a Pairing state can stop the sonar
     * side while the extender keeps being collected.
     */
    private var extendingJob: Job? = null

    /**
     * replay = 1 hands new collectors the latest status, and the extra buffer with DROP_OLDEST
     * means tryEmit in sendData never fails or suspends; the oldest statuses are discarded for a
     * slow collector instead.
     */
    private val _state = MutableSharedFlow<DeviceStateModel>(
        replay = 1,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    override val state = _state.asSharedFlow()

    private var extenderController: ConnectionController? = null

    private var sonarController: ConnectionController? = null

    override fun connect() {
        // connectExtender keeps collecting extender state until it is cancelled, so connectJob
        // stays active for the whole session and repeated calls do nothing until disconnect.
        if (connectJob?.isActive == true) return

        // Without a connection name or address no Device is built and no status is emitted.
        val ssid = wifiStateManager.name ?: return
        val mac = wifiStateManager.address ?: return
        connectJob?.cancel()
        connector = deviceConnectorProvider.createCommand(
            WifiConnectedEvent(name = ssid, mac = mac),
        )

        connectJob = connector?.let { connectExtender(it) }
    }

    /**
     * Returns the sonar controller's DeeperController, whereas the deeperController property below
     * exposes the extender's.
     */
    override fun getController(): DeeperController? {
        return sonarController?.deeperController
    }

    override val deeperController: DeeperController?
        get() = extenderController?.deeperController

    override fun setListener(scope: CoroutineScope) {
        this.scope = scope
    }

    override fun sendCommand(connector: Device) {
        if (connectJob?.isActive == true) return
        connectJob?.cancel()
        this.connector = connector
        sendData(DeviceStateModel.ConnectionPhase.Connecting)
        connectJob = connectExtender(connector)
    }

    /**
     * Jobs are cancelled before the controllers are disconnected, which stops state collection
     * first; nulling every field lets a later connect start from nothing.
     */
    override fun disconnect() {
        extendingJob?.cancel()
        extendingJob = null
        connectJob?.cancel()
        connectJob = null
        sonarController?.disconnect()
        sonarController = null
        extenderController?.disconnect()
        extenderController = null
    }

    /**
     * Because disconnect leaves connectJob null, connect passes its guard and builds a new Device
     * from the current name and address.
     */
    override fun reset() {
        disconnect()
        connect()
    }

    private fun connectExtender(connector: Device) = scope.launch(ioDispatcher) {
        val connectionData = deviceConnectionDataProvider.createSession(connector)
        extenderController?.disconnect()
        val controller = deviceControllerFactory.createPrimary(connector)
        extenderController = controller
        // If the job was cancelled while the session and controller were being created, the new
        // controller is released; the identity check leaves alone a controller that a newer job
        // has already stored.
        if (!isActive) {
            controller.disconnect()
            if (extenderController === controller) extenderController = null
            return@launch
        }
        // A missing controller counts the same as a failed exchange.
        val wasExtenderConnected = extenderController?.exchange(
            connectionData = connectionData,
            scope = this,
        ) ?: false

        Logger.info("WasExtenderConnected = $wasExtenderConnected")

        // collect suspends until the job is cancelled, passing every extender state through
        // handleExtenderState.
        if (wasExtenderConnected) {
            extenderController?.state?.collect { state ->
                handleExtenderState(state)
            }
        } else {
            sendData(DeviceStateModel.ConnectionPhase.NotConnected())
        }
    }

    private fun connectSonar() = scope.launch(ioDispatcher) {
        val connector = connector
        if (connector == null) {
            sendData(DeviceStateModel.Connection.NotConnected("_connector is null!"))
            return@launch
        }

        val connectionData = deviceConnectionDataProvider.createSession(connector)
        sonarController?.disconnect()
        val controller = deviceControllerFactory.createFallback(connector)
        sonarController = controller
        if (!isActive) {
            controller.disconnect()
            if (sonarController === controller) sonarController = null
            return@launch
        }
        val wasSonarConnected = sonarController?.exchange(
            connectionData = connectionData,
            scope = this,
        ) ?: false

        if (!wasSonarConnected) {
            sendData(DeviceStateModel.Connection.NotConnected())
            return@launch
        }

        // A missing controller or state flow is reported the same way as a missing connector
        sonarController?.state?.collect { state ->
            sendData(state)
        } ?: sendData(DeviceStateModel.Connection.NotConnected("_connector is null!"))
    }

    private fun handleExtenderState(connectionState: DeviceStateModel) {
        // Only StateChanged events are interpreted, but every event, interpreted or not, is
        // forwarded to sendData at the end.
        if (connectionState is DeviceStateModel.ConnectionPhase.DeviceEvent.StateChanged) {
            val extenderState = ExtenderState.fromState(connectionState.state)
            Logger.info("Extender state is = $extenderState")
            when (extenderState) {
                // Pairing tears down the sonar side and clears extendingJob, so the next Extending
                // state starts a fresh sonar session.
                ExtenderState.Pairing -> {
                    sonarController?.disconnect()

                    extendingJob?.cancel()
                    extendingJob = null
                }
                ExtenderState.Extending -> startSonarSession()
                else -> Unit
            }
        }

        sendData(connectionState)
    }

    private fun startSonarSession() {
        // Repeated Extending states while a sonar session is still running are ignored.
        if (extendingJob?.isActive == true) return

        extendingJob?.cancel()
        extendingJob = connectSonar()
    }

    /**
     * Requests are routed by subtype to the extender or sonar controller; a request is dropped
     * when its controller is null.
     */
    override fun sendRequest(request: CommunicatorExchangeData.Request) {
        when (request) {
            is CommunicatorExchangeData.Request.RangeExtender -> extenderController?.sendRequest(request)
            is CommunicatorExchangeData.Request.Sonar -> sonarController?.sendRequest(request)
            else -> Logger.debug("Unknown request type: $request")
        }
    }

    private fun sendData(status: DeviceStateModel) {
        _state.tryEmit(status)
    }
}
