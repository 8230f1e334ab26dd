/*
 * Converts each Android location from the upstream flow to the app's location type with
 * toLocationData; nothing is converted until collect is called.
 */
package app.sonar3

import app.convert.toLocationData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.geo2.GeoLocation
import android.location.Location

// Maps each Android location to the app's location type.
class LocationMapFlow(private val upstream: Flow<Location>) : Flow<GeoLocation> {
    override suspend fun collect(collector: FlowCollector<GeoLocation>) {
        // Emits one converted value per upstream location, in the same order.
        upstream.collect { location -> collector.emit(location.toLocationData()) }
    }
}
