/*
 * Reacts to region status events by refreshing the affected map package in MapPackagesManagerImpl
 * and then announcing the change for that region.
 */
package eu.eldenia.app.feature.map.packages

import logging.Logger
import eu.eldenia.app.feature.triton.packages.PackageManager
import kotlinx.coroutines.flow.FlowCollector

internal class PackageStatusCollector(
    private val impl: MapPackagesManagerImpl
) : FlowCollector<PackageManager.Event> {
    override suspend fun emit(event: PackageManager.Event) {
        Logger.Companion.debug("initPackageStatusEventsObserver() called with: event = $event")

        // Any other event kind falls through and is ignored.
        when (event) {
            is PackageManager.Event.RegionStatusChanged -> {
                val regionId = event.regionId
                // The package is updated first, and the change event for the same regionId is sent
                // afterwards.
                impl.updateMapPackage(regionId)
                impl.sendPackageChangedEvent(regionId)
            }

        }
    }
}
