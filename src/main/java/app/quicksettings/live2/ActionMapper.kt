/*
 * Converts each settings event through the view model's mapScanEventBridge and emits the result
 * downstream, one output per input, in arrival order.
 */
package app.quicksettings.live2

import app.events.SettingsEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ActionMapper(
    private val collector: FlowCollector<FishFinderEvent>,
    private val viewModel: LiveScanQuickSettingsViewModel
) : FlowCollector<SettingsEvent> {
    override suspend fun emit(value: SettingsEvent) {
        val action = viewModel.mapScanEventBridge(value)
        collector.emit(action)
    }
}
