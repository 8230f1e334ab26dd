/*
 * Forwards each value to the wrapped collector, except RegionStatusChanged events, so downstream
 * collectors see only the other PackageManager events.
 */
package eu.eldenia.app.feature.map.packages

import eu.eldenia.app.feature.triton.packages.PackageManager
import kotlinx.coroutines.flow.FlowCollector

internal class FetchTritonPackageListFilterNotCollector<T>(
    private val unsafeFlow: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is PackageManager.Event.RegionStatusChanged) return
        unsafeFlow.emit(value)
    }
}
