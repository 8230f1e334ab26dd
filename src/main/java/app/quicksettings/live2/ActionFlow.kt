/*
 * Turns settings events into fish finder events lazily: each collect subscribes to the upstream
 * afresh through a new ActionMapper.
 */
package app.quicksettings.live2

import app.events.SettingsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActionFlow(
    private val upstream: Flow<SettingsEvent>,
    private val viewModel: LiveScanQuickSettingsViewModel
) : Flow<FishFinderEvent> {
    override suspend fun collect(collector: FlowCollector<FishFinderEvent>) {
        upstream.collect(ActionMapper(collector, viewModel))
    }
}
