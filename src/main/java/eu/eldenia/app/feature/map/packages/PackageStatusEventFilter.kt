/*
 * A cold flow that, on each collection, collects the upstream carto events and passes only
 * PackageStatusEvent values on to the collector.
 */
package eu.eldenia.app.feature.map.packages

import eu.eldenia.app.feature.map.packages.MapPackagesManagerImpl.CartoEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PackageStatusEventFilter(
    private val upstream: Flow<CartoEvent>
) : Flow<CartoEvent> {
    override suspend fun collect(collector: FlowCollector<CartoEvent>) {
        upstream.collect(PackageStatusEventFilterCollector(collector))
    }
}
