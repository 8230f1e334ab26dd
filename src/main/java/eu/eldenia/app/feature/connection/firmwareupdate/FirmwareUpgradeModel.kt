/*
 * Exposes only the firmware-update stages from the gadget connection manager's state stream,
 * collected on the injected dispatcher.
 */
package eu.eldenia.app.feature.connection.firmwareupdate

import app.device5.DeviceConnection.ConnectionUpdate.DeviceUpdate.UpdateStage
import gadget.GadgetConnectionManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn

class FirmwareUpgradeModel(
    private val dispatcher: CoroutineDispatcher,
    private val deeperConnectionManager: GadgetConnectionManager
) {

    /**
     * This is a getter, so each read builds a new flow. flowOn moves upstream collection and
     * filtering onto dispatcher, not onto the collector's context.
     */
    val firmwareUpgradeStateFlow: Flow<UpdateStage> get() {
        return deeperConnectionManager.stateFlow
            .filterIsInstance<UpdateStage>()
            .flowOn(dispatcher)
    }
}
