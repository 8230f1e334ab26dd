/*
 * Handles PackageManager events for the Triton package-list fetch. Any event other than
 * PackageListUpdated sends a list-failed event. PackageListUpdated updates the map packages,
 * attempts an automatic download and then sends a list-updated event. Both paths clear
 * packageListFetchingJob and cancel the scope passed in.
 */
package eu.eldenia.app.feature.map.packages

import eu.eldenia.app.feature.triton.packages.PackageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

private class FetchTritonPackageListCollector(
    private val impl: MapPackagesManagerImpl,
    private val scope: CoroutineScope,
) : FlowCollector<PackageManager.Event> {
    override suspend fun emit(value: PackageManager.Event) {
        Logger.e("fetchTritonPackageList() called with: event = $value")
        if (value != PackageManager.Event.PackageListUpdated) {
            // handle failure
            impl.sendListFailedEvent()
            impl.packageListFetchingJob = null
            scope.cancel()
            return
        }
        // The list-updated event is sent only after the update and the download attempt have both
        // returned.
        impl.updateMapPackages()
        impl.attemptAutomaticDownload()
        impl.sendListUpdatedEvent()
        impl.packageListFetchingJob = null
        scope.cancel()
    }
}
