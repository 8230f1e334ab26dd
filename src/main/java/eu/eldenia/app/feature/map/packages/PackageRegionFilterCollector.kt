/*
 * Wraps a downstream flow collector and forwards only some events to it, silently dropping every
 * other event.
 */
package eu.eldenia.app.feature.map.packages

import eu.eldenia.app.feature.triton.packages.PackageManager
import kotlinx.coroutines.flow.FlowCollector

// Passes on only region status changes.
internal class PackageRegionFilterCollector<T : Any>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a PackageManager.Event, or this cast throws ClassCastException.
        val castedEvent = value as PackageManager.Event
        when (castedEvent) {
            is PackageManager.Event.RegionStatusChanged -> {
                downstream.emit(value)
            }
        }
    }
}
