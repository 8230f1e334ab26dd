/*
 * Collects the triton package manager's event flow, passes only RegionStatusChanged events to a
 * PackageStatusCollector for the same manager, and suspends while collection runs.
 */
package eu.eldenia.app.feature.map.packages

import eu.eldenia.app.feature.triton.packages.PackageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter

internal class InitPackageStatusEventsObserverAction(
    private val manager: MapPackagesManagerImpl
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        manager.tritonPackageManager.event
            .filter { event -> event is PackageManager.Event.RegionStatusChanged }
            .collect(PackageStatusCollector(manager))
    }
}
