package app.connection2

import app.device5.Device
import app.mission.events.ConnectionStatus
import com.lanreren.deeper.sdk.core.DeeperController
import eu.eldenia.features.connection.data.communicator.CommunicatorExchangeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * One connection type's handler. connect() checks the current network and connects to the
 * device on it; sendCommand connects to the given device.
 */
interface DeeperConnection {
    fun connect()

    fun disconnect()

    /**
     * DeviceControllerHolder extends this interface and adds a separate getController().
     */
    val deeperController: DeeperController?

    fun sendCommand(connector: Device)

    val state: Flow<ConnectionStatus>

    fun setListener(scope: CoroutineScope)

    fun reset()

    fun sendRequest(request: CommunicatorExchangeData.Request)
}
