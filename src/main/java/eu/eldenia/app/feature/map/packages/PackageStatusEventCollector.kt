/*
 * Handles carto events for one manager. Every event is logged first. Events that are not status
 * events, and status events without an id, are dropped. Any other event refreshes that package and
 * then announces its change.
 */
package eu.eldenia.app.feature.map.packages

import eu.eldenia.app.feature.map.packages.MapPackagesManagerImpl.CartoEvent
import eu.eldenia.app.feature.map.packages.MapPackagesManagerImpl.CartoEvent.PackageStatusEvent
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class PackageStatusEventCollector(val manager: MapPackagesManagerImpl) : FlowCollector<CartoEvent> {
    override suspend fun emit(event: CartoEvent) {
        Logger.log("initPackageStatusEventsObserver() called with: event = $event")

        if (event !is PackageStatusEvent) {
            return
        }

        // A status event with a null id names no package, so there is nothing to update.
        val packageId = event.id ?: return

        manager.updateMapPackage(packageId)
        manager.sendPackageChangedEvent(packageId)
    }
}
