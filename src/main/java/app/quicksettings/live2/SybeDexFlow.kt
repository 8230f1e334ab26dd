/*
 * Narrows a settings stream to its isSybeDexOn flag; each collect subscribes to the upstream anew
 * through SybeDexMapper2.
 */
package app.quicksettings.live2

import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SybeDexFlow(
    private val upstream: Flow<LiveScanQuickSettings>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SybeDexMapper2(collector))
    }
}
