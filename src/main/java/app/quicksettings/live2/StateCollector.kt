package app.quicksettings.live2

import app.display2.ScanMode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each collected scan mode to the view model and then refreshes the settings.
 */
internal class StateCollector(
    private val viewModel: LiveScanQuickSettingsViewModel
) : FlowCollector<ScanMode> {
    override suspend fun emit(value: ScanMode) {
        // The mode is applied first, so each refresh runs after the new mode is set.
        viewModel.setDeviceMode(value)
        viewModel.resumeUpdateSettings()
    }
}
