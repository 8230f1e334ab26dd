/*
 * Emits only the isSybeDexOn flag of each settings value, suspending until the downstream
 * collector accepts it.
 */
package app.quicksettings.live2

import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import kotlinx.coroutines.flow.FlowCollector

internal class SybeDexMapper2(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<LiveScanQuickSettings> {
    override suspend fun emit(value: LiveScanQuickSettings) {
        collector.emit(value.isSybeDexOn)
    }
}
