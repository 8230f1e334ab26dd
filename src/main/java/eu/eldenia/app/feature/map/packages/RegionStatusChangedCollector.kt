/*
 * Reacts to package manager events. Only RegionStatusChanged events get past the check. Their
 * region id is then used as the map package id to update that package and to announce its change.
 */
package eu.eldenia.app.feature.map.packages

import eu.eldenia.app.feature.triton.packages.PackageManager.Event
import eu.eldenia.app.feature.triton.packages.PackageManager.Event.RegionStatusChanged
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

private class RegionStatusChangedCollector(val manager: MapPackagesManagerImpl) : FlowCollector<Event> {
    override suspend fun emit(event: Event) {
        Logger.log("initPackageStatusEventsObserver() called with: event = $event")

        // Every other event stops here, after it has been logged.
        when (event) {
            is RegionStatusChanged -> {}
            else -> return
        }

        val packageId = event.regionId

        manager.updateMapPackage(packageId)
        manager.sendPackageChangedEvent(packageId)
    }
}
