/*
 * Collects region IDs from a flow and starts a region download for each one received.
 */
package eu.eldenia.app.feature.triton.packages

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private val TritonPackageManager.startCollectDownloadRequests
    get() = object : FlowCollector<String> {
        override suspend fun emit(value: String) {
            Timber.d("startCollectDownloadRequests: received regionId = [$value]")
            // An ID that already has an entry in the download jobs map is ignored.
            if (downloadJobsMap.containsKey(value)) {
                return
            }
            startRegionDownload(value)
        }
    }
