/*
 * Wraps a flow of scan states so that collectors never receive Empty states. Every other state
 * passes through in its original order.
 */
package app.middleware

import app.scan.state.ScanState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(private val upstream: Flow<ScanState>) : Flow<ScanState> {

    override suspend fun collect(collector: FlowCollector<ScanState>) {
        // Each collect starts a new collection of the upstream through a new filtering collector.
        upstream.collect(FilterFailureEmissions(collector))
    }

    class FilterFailureEmissions(private val collector: FlowCollector<ScanState>) :
        FlowCollector<ScanState> {

        override suspend fun emit(value: ScanState) {
            with(value) {
                // Empty values are dropped, not replaced, so downstream receives nothing for them.
                when (value) {
                    is ScanState.Empty -> Unit
                    else -> collector.emit(value)
                }
            }
        }
    }
}
