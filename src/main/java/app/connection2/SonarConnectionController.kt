/*
 * Keeps at most one connection attempt running and publishes device status through a replaying
 * shared flow. connect and sendCommand launch a job in the scope set by setListener, which must
 * come first. The job builds a session target, replaces the controller via createFallback, runs
 * its exchange and then forwards the controller's state. While that job is active, new connect or
 * sendCommand calls do nothing.
 */
package app.connection2

import app.calriria.ConnectionController
import app.calriria.ConnectionFactory
import connectivity.ConnectionSource
import connectivity.WifiAvailableEvent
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

class SonarConnectionController(
    private val deviceConnectorProvider: CommandFactory,
    private val deviceConnectionDataProvider: SessionFactory,
    private val deviceControllerFactory: ConnectionFactory,
    private val bluetoothStateManager: ConnectionSource,
    private val ioDispatcher: CoroutineDispatcher
) : DeeperConnection {

    override val deeperController: DeeperController?
        get() = controller?.deeperController

    private lateinit var scope: CoroutineScope

    /**
     * A replay of one lets late collectors see the latest status; with 64 extra slots and
     * DROP_OLDEST, tryEmit never fails and overflow discards the oldest pending update.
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
        // Null when no job was started, otherwise whether it is still running; only true blocks a
        // new attempt, so finished or cancelled jobs are replaced.
        val currentJob = job.let {
            return@let if (it == null) {
                null
            } else {
                it.isActive
            }
        }

        if (currentJob != true) {
            val connectedBluetoothName = bluetoothStateManager.name ?: return

            val mac = bluetoothStateManager.address ?: return

            job?.cancel()

            // The source is wrapped as an available-event, which DeviceConnectorProviderImpl maps
            // to a scanned device.
            val newDevice = deviceConnectorProvider.createCommand(
                WifiAvailableEvent(
                    name = connectedBluetoothName,
                    mac = mac
                )
            )

            this.device = newDevice
            this.job = startConnection(newDevice)
        }
    }

    override fun setListener(scope: CoroutineScope) {
        this.scope = scope
    }

    override fun sendCommand(connector: Device) {
        // Only scanned devices are accepted; anything else throws IllegalArgumentException.
        require(connector is Device.ScannedDevice)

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
        // The Connecting status is emitted before teardown, so collectors see it ahead of any
        // result from the new attempt.
        sendData(DeviceStateModel.Connection.Connecting)
        disconnect()
        connect()
    }

    private fun startConnection(device: Device?): Job {
        return scope.launch(ioDispatcher) {
            device ?: return@launch

            val connectionData = deviceConnectionDataProvider.createSession(device)

            controller?.disconnect()
            val created = deviceControllerFactory.createFallback(device)
            controller = created
            // If the job was cancelled meanwhile, the new controller is closed and cleared unless
            // another attempt has already replaced it.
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
                // collect suspends for as long as the controller's state flow runs, keeping the
                // job active and so blocking new connect calls.
                controller?.state?.collect(::sendData)
            } else {
                sendData(DeviceStateModel.Connection.NotConnected())
            }
        }
    }

    private fun sendData(status: DeviceStateModel) {
        events.tryEmit(status)
    }

    override fun sendRequest(request: CommunicatorExchangeData.Request) {
        if (request !is CommunicatorExchangeData.Request.Sonar) {
            return
        }

        controller?.sendRequest(request)
    }
}
