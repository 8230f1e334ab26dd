/*
 * Sends the Triton package manager's events through the region filter into PackageStatusCollector.
 */
package eu.eldenia.app.feature.map.packages

internal class PackageStatusObserver(
    private val impl: MapPackagesManagerImpl
) {
    suspend fun observe() {
        val upstream = PackageRegionFilterFlow(impl.tritonPackageManager.event)
        val collector = PackageStatusCollector(impl)
        // Suspends while the event flow emits; cancelling the calling coroutine stops observing.
        upstream.collect(collector)
    }
}
