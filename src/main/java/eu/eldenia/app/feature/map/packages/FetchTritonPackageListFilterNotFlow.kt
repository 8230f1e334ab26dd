/*
 * Wraps a flow so that each collection sends upstream values through a
 * FetchTritonPackageListFilterNotCollector around the downstream collector.
 */
package eu.eldenia.app.feature.map.packages

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchTritonPackageListFilterNotFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FetchTritonPackageListFilterNotCollector(collector))
    }
}
