package app.sonar3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import android.location.Location

// Passes on only locations with an accuracy of at most 50 metres.
class AccuracyFilterFlow(private val upstream: Flow<Location>) : Flow<Location> {
    override suspend fun collect(collector: FlowCollector<Location>) {
        // The bound is inclusive, so exactly 50 m passes. Android reports 0 when there is no
        // accuracy, so those fixes pass too.
        upstream.collect { location -> if (location.accuracy <= 50.0f) collector.emit(location) }
    }
}
