/*
 * Forwards each value to the wrapped collector, except PackageStatusEvent instances, which are
 * silently dropped.
 */
package eu.eldenia.app.feature.map.packages

import kotlinx.coroutines.flow.FlowCollector

internal class FetchPackageListFilterNotCollector<T>(
    private val unsafeFlow: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is MapPackagesManagerImpl.CartoEvent.PackageStatusEvent) return
        unsafeFlow.emit(value)
    }
}
