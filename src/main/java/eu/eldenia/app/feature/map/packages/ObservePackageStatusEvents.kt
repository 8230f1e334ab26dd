/*
 * Collects the listener's event flow, filtered to package status events, into a collector bound to
 * this manager.
 */
package eu.eldenia.app.feature.map.packages

private suspend fun MapPackagesManagerImpl.observePackageStatusEvents() {
    PackageStatusEventFilter(cartoPackageManagerListener.event)
        .collect(PackageStatusEventCollector(this))
}
