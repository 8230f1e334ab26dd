package eu.eldenia.app.feature.connection.firmwareupdate

import eu.eldenia.app.feature.connection.DeeperConnectionManager
import eu.eldenia.app.feature.connection.DeeperState

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn

class FirmwareUpgradeModel(
    private val dispatcher: CoroutineDispatcher,
    private val deeperConnectionManager: DeeperConnectionManager
) {

    /**
     * Keeps only firmware-update states from the connection state flow and drops all others.
     * Upstream collection runs on dispatcher, while collectors keep their own context.
     */
    fun getFirmwareUpgradeStateFlow(): Flow<DeeperState.ConnectionStable.FirmwareUpdate> {
        val stateFlow = deeperConnectionManager.stateFlow
        return stateFlow
            .filterIsInstance<DeeperState.ConnectionStable.FirmwareUpdate>()
            .flowOn(dispatcher)
    }
}
