package app.calriria

import app.mission.events.ConnectionStatus
import com.lanreren.deeper.sdk.core.DeeperController
import eu.eldenia.features.connection.data.communicator.CommunicatorExchangeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface ConnectionController {

    val deeperController: DeeperController?

    fun sendRequest(request: CommunicatorExchangeData.Request)

    val state: Flow<ConnectionStatus>

    fun disconnect()

    /**
     * Connects over the given target; true once connected. The reading goes on in scope.
     */
    suspend fun exchange(connectionData: ConnectionTarget, scope: CoroutineScope): Boolean
}
