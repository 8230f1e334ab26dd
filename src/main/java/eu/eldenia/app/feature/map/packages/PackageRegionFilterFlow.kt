/*
 * Cold flow that filters an event stream: each collect wraps the caller's collector in
 * PackageRegionFilterCollector, so only region status changes reach it.
 */
package eu.eldenia.app.feature.map.packages

import eu.eldenia.app.feature.triton.packages.PackageManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PackageRegionFilterFlow(
    private val upstream: Flow<PackageManager.Event>
) : Flow<PackageManager.Event> {

    override suspend fun collect(collector: FlowCollector<PackageManager.Event>) {
        // Upstream collection starts only when this flow is collected, and it runs once per
        // collect call.
        this.upstream.collect(PackageRegionFilterCollector(collector))
    }

}
