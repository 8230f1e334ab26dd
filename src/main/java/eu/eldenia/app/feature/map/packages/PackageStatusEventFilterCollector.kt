/*
 * A collector that forwards only PackageStatusEvent values downstream and drops every other event
 * without any output.
 */
package eu.eldenia.app.feature.map.packages

import eu.eldenia.app.feature.map.packages.MapPackagesManagerImpl.CartoEvent
import eu.eldenia.app.feature.map.packages.MapPackagesManagerImpl.CartoEvent.PackageStatusEvent
import kotlinx.coroutines.flow.FlowCollector

class PackageStatusEventFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T has no bound, so this cast throws ClassCastException for any value that is not a
        // CartoEvent.
        when (value as CartoEvent) {
            is PackageStatusEvent -> downstream.emit(value)
            else -> {}
        }
    }
}
