/*
 * Wraps a flow so that each collection collects the upstream through a FilterNotCollector wrapped
 * around the given downstream collector.
 */
package eu.eldenia.app.feature.map.packages

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchTritonPackageListFilterNot<T>(flow: Flow<T>) : Flow<T> {
    private val upstream = flow

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FilterNotCollector(collector))
    }
}
