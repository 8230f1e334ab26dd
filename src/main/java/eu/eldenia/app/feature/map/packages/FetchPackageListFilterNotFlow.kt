/*
 * A cold Flow that, on each collect, collects the wrapped flow through
 * FetchPackageListFilterNotCollector, so downstream collectors never receive PackageStatusEvent
 * values.
 */
package eu.eldenia.app.feature.map.packages

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FetchPackageListFilterNotFlow(
    private val unsafeTransform: Flow<MapPackagesManagerImpl.CartoEvent>,
) : Flow<MapPackagesManagerImpl.CartoEvent> {
    override suspend fun collect(collector: FlowCollector<MapPackagesManagerImpl.CartoEvent>) {
        unsafeTransform.collect(FetchPackageListFilterNotCollector(collector))
    }
}
