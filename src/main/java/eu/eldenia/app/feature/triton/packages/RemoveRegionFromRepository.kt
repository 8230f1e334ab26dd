package eu.eldenia.app.feature.triton.packages

import kotlinx.coroutines.cancelAndJoin
import timber.log.Timber

/**
 * Removes the downloaded packages of a region.
 * It cancels any ongoing download tasks for the region and, if the region status
 * is at least `RegionStatus.Waiting`, updates the status of the region to
 * `RegionStatus.Available` after removal.
 * It also updates or removes package information based on its usage in other regions.
 * If no region is found for the given ID, the function logs the error and exits.
 *
 * @param regionId The unique identifier of the region to be removed.
 */
internal suspend fun TritonPackageManager.removeRegionFromRepository(regionId: String) {
    Timber.d("removeRegion()#1 called with: regionId = [${regionId}]")
    // The download is cancelled before the repository is read, so package state is not changed by
    // a running download while this function rewrites it.
    downloadManager.cancel(regionId)
    Timber.d("removeRegion()#2 called with: regionId = [${regionId}]")
    // cancelAndJoin waits until the job has finished, not just until it is told to stop.
    downloadJobsMap.remove(regionId)?.cancelAndJoin()
    Timber.d("removeRegion()#3 called with: regionId = [${regionId}]")
    val region = packagesRepository.getRegion(regionId).getOrElse {
        Timber.e(it, "removeRegion: failed to find region with id $regionId")
        return
    }
    if (region.status.value >= RegionStatus.Waiting.value) {
        val packagesToUpdate = mutableListOf<PackageInfo>()
        val packagesToRemove = mutableListOf<PackageInfo>()

        val packages = packagesRepository.getPackages(region.packageIds.toList()).getOrNull().orEmpty()
        // A package is deleted only if every region containing it is at or below Available. A
        // failed lookup gives an empty list, and all() is true for an empty list.
        val packagesToDelete = packages.filter { packageInfo ->
            packagesRepository
                .getRegionsContainingPackage(packageInfo.id)
                .getOrNull()
                .orEmpty()
                .all { it.status.value <= RegionStatus.Available.value }
        }

        packagesToDelete.forEach { packageInfo ->
            fileProvider.delete(packageInfo)
            when (packageInfo.status) {
                PackageStatus.Downloading, PackageStatus.Downloaded -> {
                    packagesToUpdate.add(packageInfo.copy(status = PackageStatus.Available, progress = 0f))
                }

                PackageStatus.Deleted -> {
                    packagesToRemove.add(packageInfo)
                }

                PackageStatus.Available -> {}
            }
        }
        packagesRepository.updatePackages(packagesToUpdate)
        packagesRepository.removePackages(packagesToRemove)
        // Deleted packages are dropped from both the size and the id list. A null size counts as
        // 0.
        val totalSize =
            packages.filterNot { it in packagesToRemove }.sumOf { it.size?.toDouble() ?: 0.0 }.toLong()
        val packageIds = region.packageIds.toMutableList().apply {
            removeAll(packagesToRemove.map { it.id })
        }
        packagesRepository.updateRegion(
            region.copy(size = totalSize, status = RegionStatus.Available, packageIds = packageIds)
        )
    }
    // The event is emitted even when the region was below Waiting and nothing changed.
    eventChannel.emit(PackageManager.Event.RegionStatusChanged(regionId))
    notifyPackagesChanged()
}
