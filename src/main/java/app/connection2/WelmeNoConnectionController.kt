/*
 * Keeps at most one connection attempt running for a device taken from a connection source and
 * publishes status through a replaying shared flow. connect and sendCommand launch a job in the
 * scope set by setListener, which must come first. The job builds a session target, replaces the
 * controller via createBackup, runs the exchange and then forwards the controller's state. While a
 * job is active, new connect or sendCommand calls do nothing.
 */
package app.connection2

import app.calriria.ConnectionController
import app.calriria.ConnectionFactory
import connectivity.ConnectionSource
import connectivity.WifiConnectedEvent
import app.device5.Device
import com.lanreren.deeper.sdk.core.DeeperController
import eu.eldenia.features.connection.data.communicator.CommunicatorExchangeData
import app.mission.events.ConnectionStatus as DeviceStateModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class WelmeNoConnectionController(
    private val deviceConnectorProvider: CommandFactory,
    private val deviceConnectionDataProvider: SessionFactory,
    private val deviceControllerFactory: ConnectionFactory,
    private val wifiStateManager: ConnectionSource,
    private val ioDispatcher: CoroutineDispatcher
) : DeeperConnection {

    override val deeperController: DeeperController?
        get() = controller?.deeperController

    private lateinit var scope: CoroutineScope

    /**
     * A replay of one gives late collectors the last status; 64 extra slots with DROP_OLDEST mean
     * tryEmit never fails and overflow discards the oldest update.
     */
    private val events = MutableSharedFlow<DeviceStateModel>(
        replay = 1,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val state: Flow<DeviceStateModel> = events.asSharedFlow()

    private var device: Device? = null
    private var job: Job? = null
    private var controller: ConnectionController? = null


    override fun connect() {
        // Only an active job blocks a new attempt; null, finished or cancelled jobs let it
        // proceed.
        val currentJob = job.let {
            return@let if (it == null) {
                null
            } else {
                it.isActive
            }
        }

        if (currentJob != true) {
            val connectedWifiSsid = wifiStateManager.name ?: return
            val macAddress = wifiStateManager.address ?: return

            job?.cancel()

            // With DeviceConnectorProviderImpl, a connected-event becomes a paired device.
            val newDevice = deviceConnectorProvider.createCommand(
                WifiConnectedEvent(
                    name = connectedWifiSsid,
                    mac = macAddress
                )
            )

            this.device = newDevice
            // If the provider returns null, device is cleared and no job starts.
            newDevice?.let {
                this.job = startConnection(it)
            }
        }
    }

    override fun setListener(scope: CoroutineScope) {
        this.scope = scope
    }

    override fun sendCommand(connector: Device) {
        val currentJob = job.let {
            return@let if (it == null) {
                null
            } else {
                it.isActive
            }
        }

        if (currentJob != true) {
            job?.cancel()
            this.device = connector

            // Connecting is emitted before the job starts, so collectors see it even if the
            // attempt later fails.
            sendData(DeviceStateModel.ConnectionAttempt.Connecting())

            this.job = startConnection(connector)
        }
    }

    override fun disconnect() {
        job?.cancel()
        job = null

        controller?.disconnect()
        controller = null
    }

    override fun reset() {
        // Emits no status itself; the new attempt starts only if the source still reports a name
        // and address.
        disconnect()
        connect()
    }

    private fun startConnection(device: Device): Job {
        return scope.launch(ioDispatcher) {
            val connectionData = deviceConnectionDataProvider.createSession(device)

            controller?.disconnect()
            val created = deviceControllerFactory.createBackup(device)
            controller = created
            // A job cancelled during setup closes its new controller, clearing the field only if
            // no later attempt has replaced it.
            if (!isActive) {
                created.disconnect()
                if (controller === created) controller = null
                return@launch
            }

            val isConnected = controller?.exchange(
                connectionData = connectionData,
                scope = this
            ) ?: false

            if (isConnected) {
                // Collecting keeps the job active for the life of the state flow, which blocks
                // further connect and sendCommand calls.
                controller?.state?.collect(::sendData)
            } else {
                sendData(DeviceStateModel.ConnectionAttempt.NotConnected())
            }
        }
    }

    private fun sendData(status: DeviceStateModel) {
        events.tryEmit(status)
    }

    override fun sendRequest(request: CommunicatorExchangeData.Request) {
        if (request !is CommunicatorExchangeData.Request.WelmeNo) {
            return
        }

        controller?.sendRequest(request)
    }
}
