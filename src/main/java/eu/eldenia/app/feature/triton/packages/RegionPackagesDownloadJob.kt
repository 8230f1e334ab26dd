/*
 * Runs one region's download. It marks the region Downloading, then repeatedly takes the first
 * package not yet downloaded, marks it Downloading, downloads it on the manager's download
 * dispatcher and records the result. The loop ends when no package is left or the coroutine is no
 * longer active, and then the region is finalized. Other errors are logged and finalization is
 * attempted again under runCatching, while cancellation is rethrown. In every case the finally
 * block cancels the region in the download manager and removes its job entry.
 */
package eu.eldenia.app.feature.triton.packages

import eu.eldenia.core.clientId.error.ClientIdError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

internal suspend fun CoroutineScope.runRegionPackagesDownload(
    manager: TritonPackageManager,
    regionId: String,
) {
    Logger.log("Region $regionId download job has started")
    try {
        var possiblyNotDownloadedPackage: PackageInfo?
        val newRegion = manager.packagesRepository.getRegion(regionId)
            .map { region ->
                if (region.status is RegionStatus.Downloading) {
                    region
                } else {
                    // A region already Downloading keeps its current status. Any other status is
                    // replaced with a fresh RegionStatus.Downloading().
                    region.copy(status = RegionStatus.Downloading())
                }
            }
            .getOrThrow()
        manager.packagesRepository.updateRegion(newRegion)
        manager.eventChannel.emit(PackageManager.Event.RegionStatusChanged(regionId))

        // Download the region's packages one by one until none is left or the scope is no longer active
        do {
            possiblyNotDownloadedPackage = manager.getFirstNotDownloadedPackage(regionId)
            val packageInfo = possiblyNotDownloadedPackage
            if (packageInfo == null) {
                break
            }

            val downloadingPackage = packageInfo.copy(
                status = PackageStatus.Downloading,
            )
            // The Downloading status is saved before the work starts, so the stored package shows
            // that a download is in progress.
            manager.packagesRepository.updatePackage(downloadingPackage)
            Logger.log("Launching package download job")
            val downloadResult = withContext(manager.downloadDispatcher) {
                downloadPackageInRegion(manager, downloadingPackage, regionId)
            }
            Logger.log("Finalizing package download $downloadingPackage")
            downloadResult
                .onSuccess {
                    manager.regionPackageDownloadSuccess(downloadingPackage)
                    manager.eventChannel.emit(
                        PackageManager.Event.RegionStatusChanged(regionId)
                    )
                }
                .onFailure { exception ->
                    when (exception) {
                        is ClientIdError -> {
                            // Client id errors are handled on the manager's own scope rather than
                            // this job's, and regionPackageDownloadFailure is not called for the
                            // package.
                            manager.scope.launch {
                                handleClientIdError(manager)
                            }
                        }

                        else -> {
                            manager.regionPackageDownloadFailure(downloadingPackage)
                        }
                    }
                }
        } while (isActive)

        manager.finalizeRegionDownload(regionId)
    } catch (ex: CancellationException) {
        // This is rethrown so cancellation keeps propagating. Without it, the generic catch below
        // would swallow it.
        throw ex
    } catch (ex: Exception) {
        Logger.log("startRegionPackagesDownloadJob: $ex")
        runCatching { manager.finalizeRegionDownload(regionId) }
            .onFailure { Logger.log("finalizeRegionDownload failed for $regionId: $it") }
    } finally {
        Logger.log("Region $regionId download job has finished")
        manager.downloadManager.cancel(regionId)
        manager.downloadJobsMap.remove(regionId)
    }
}
