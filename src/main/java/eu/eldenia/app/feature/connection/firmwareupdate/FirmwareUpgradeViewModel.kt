/*
 * Turns the device's firmware-update stages into screen states for the update UI. When the view
 * model is created, it starts collecting the model's stage flow in viewModelScope. Each
 * UpdateStage is mapped by getAction to an Action, and handleAction reduces that Action to a
 * FirmwareUpgradeState and publishes it with setState. A finished update is shown as Rebooting.
 */
package eu.eldenia.app.feature.connection.firmwareupdate

import androidx.lifecycle.viewModelScope
import io.uniflow.core.flow.ActionFlow
import io.uniflow.androidx.flow.AndroidDataFlow
import timber.log.Timber
import app.device5.DeviceConnection.ConnectionUpdate.DeviceUpdate.UpdateStage
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FirmwareUpgradeViewModel(
    private val model: FirmwareUpgradeModel
) : AndroidDataFlow() {

    init {
        // Collection starts inside the constructor, so the model's flow must be usable by the time
        // this view model is built.
        listenForFirmwareUpgradeChanges()
    }

    /**
     * The collection runs until viewModelScope is cancelled.
     */
    private fun listenForFirmwareUpgradeChanges() = viewModelScope.launch {
        model.firmwareUpgradeStateFlow.collect { firmwareUpgradeState ->
            handleAction(getAction(firmwareUpgradeState))
        }
    }

    internal fun handleAction(action: Action): ActionFlow = action {
        Timber.d("handleAction() called with action = [$action]")
        // This when has no else branch, so each new Action subtype needs a branch here.
        val reducedState = when (action) {
            is Action.FirmwareUpgradeStarted -> FirmwareUpgradeState.Start(action.message)
            is Action.FirmwareUpgradeProgressed -> FirmwareUpgradeState.Progress(action.progress)
            Action.FirmwareUpgradeFinished -> FirmwareUpgradeState.Rebooting
            Action.FirmwareUpgradeFailed -> FirmwareUpgradeState.Failed
        }
        Timber.d("handleAction() returned: $reducedState")
        setState(reducedState)
    }

    private fun getAction(firmwareUpgradeState: UpdateStage) =
        when (firmwareUpgradeState) {
            is UpdateStage.Start ->
                Action.FirmwareUpgradeStarted(firmwareUpgradeState.updateMessage)
            is UpdateStage.Progress ->
                Action.FirmwareUpgradeProgressed(firmwareUpgradeState.progress.toInt())
            UpdateStage.Finish -> Action.FirmwareUpgradeFinished
            UpdateStage.Failed -> Action.FirmwareUpgradeFailed
        }
}
