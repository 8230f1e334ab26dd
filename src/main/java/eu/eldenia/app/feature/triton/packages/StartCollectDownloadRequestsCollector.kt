/*
 * Receives region ids from a flow and starts a region download for each one. Ids that already have
 * an entry in the manager's download job map are skipped, so a running download is never started
 * twice.
 */
package eu.eldenia.app.feature.triton.packages

import timber.log.Timber
import kotlinx.coroutines.flow.FlowCollector

internal class StartCollectDownloadRequestsCollector(private val manager: TritonPackageManager) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val regionId: String = value
        Timber.d("startCollectDownloadRequests: received regionId = [$regionId]")
        if (manager.downloadJobsMap.containsKey(regionId)) {
            // a region with this ID is already being downloaded
            return
        }
        manager.startRegionDownload(regionId = regionId)
    }
}
