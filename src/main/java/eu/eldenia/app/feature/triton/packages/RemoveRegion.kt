/*
 * Removes a region's local data. It first stops any download of the region. If the region is at
 * Waiting or above, it deletes the files of packages whose every containing region is at most
 * Available, then resets or drops those packages in the repository. It then saves the region as
 * Available with its recomputed size. Listeners are notified unless the region lookup failed.
 */
package eu.eldenia.app.feature.triton.packages

import timber.log.Timber
import kotlinx.coroutines.cancelAndJoin

/**
 * A helper function that tries to remove a certain region from the local storage and release
 * any utilized storage space by it. To do so may also require to remove some packages that are associated with the region
 *
 * @param regionId the [Region] identifier to remove
 */
internal suspend fun TritonPackageManager.removeRegion(regionId: String) {
    // The labelled run lets an early exit skip the cleanup while still reaching the notifications
    // below it.
    run finish@{
        Timber.d("removeRegion()#1 called with: regionId = [$regionId]")
        downloadManager.cancel(regionId)
        Timber.d("removeRegion()#2 called with: regionId = [$regionId]")
        // Dropping the map entry lets a later request for this id start a new download, because
        // the collector only skips ids still in the map.
        downloadJobsMap.remove(key = regionId)?.cancelAndJoin()
        Timber.d("removeRegion()#3 called with: regionId = [$regionId]")

        val regionResult: Result<Region> = packagesRepository.getRegion(regionId = regionId)
        regionResult.exceptionOrNull()?.let { exception ->
            Timber.e(exception, "removeRegion: failed to find region with id $regionId")
            // A plain return leaves the whole function, so no event is emitted when the region
            // cannot be loaded.
            return
        }
        val region: Region = regionResult.getOrThrow()

        if (region.status.value < RegionStatus.Waiting.value) {
            // no need to remove anything
            return@finish
        }

        val updatedPackages = mutableListOf<PackageInfo>()
        val deletedPackages = mutableListOf<PackageInfo>()

        val packagesResult = packagesRepository.getPackages(ids = region.packageIds.toList())
        // If the lookup fails there are no packages, so nothing is deleted and the region is saved
        // with size 0.
        val packages: List<PackageInfo> = if (packagesResult.isFailure) emptyList() else packagesResult.getOrThrow()

        val toBeRemoved = mutableListOf<PackageInfo>()
        for (pkg in packages) {
            val regionsResult = packagesRepository.getRegionsContainingPackage(pkg.id)
            val regions: List<Region> = if (regionsResult.isFailure) emptyList() else regionsResult.getOrThrow()
            // The all check is true on an empty list, so a package whose region lookup failed or
            // found nothing is removed.
            val hasEligibleRegions = regions.all { r -> r.status.value <= RegionStatus.Available.value }
            if (hasEligibleRegions) {
                toBeRemoved.add(pkg)
            }
        }

        for (pkg in toBeRemoved) {
            fileProvider.delete(packageInfo = pkg)
            when (pkg.status) {
                PackageStatus.Deleted -> deletedPackages.add(pkg)
                PackageStatus.Downloading, PackageStatus.Downloaded -> {
                    updatedPackages.add(pkg.copy(status = PackageStatus.Available, progress = 0F))
                }
                PackageStatus.Available -> {
                    // no status change needed
                }
            }
        }

        packagesRepository.updatePackages(packages = updatedPackages)
        packagesRepository.removePackages(packages = deletedPackages)

        // Null sizes count as 0. For example, sizes 100, null and 50, with the 50 package deleted,
        // sum to 100.
        val sizeSum = packages
            .filter { !deletedPackages.contains(it) }
            .sumOf { it.size?.toDouble() ?: 0.0 }
        val updatedRegion = region.copy(
            status = RegionStatus.Available,
            packageIds = region.packageIds.minus(deletedPackages.map { it.id }.toSet()).toList(),
            size = sizeSum.toLong(),
        )
        packagesRepository.updateRegion(region = updatedRegion)
    }
    eventChannel.emit(PackageManager.Event.RegionStatusChanged(regionId = regionId))
    notifyPackagesChanged()
}
