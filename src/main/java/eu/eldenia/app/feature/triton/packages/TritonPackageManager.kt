/*
 * Keeps a local store of map packages grouped into regions in step with a remote package list, and
 * downloads each region's packages one after another. downloadRegion and resumeDownloads push
 * region ids into a shared flow. A single collector coroutine, started at construction, drains
 * that flow in order. Each id becomes a job that fetches the region's remaining packages by
 * ascending id on downloadDispatcher and then recomputes the region status.
 * startPackageListDownload merges the remote mapping into stored packages first and regions
 * second, because region sizes come from the merged packages; pauseDownloads drops the flow and
 * cancels the collector and jobs, and the next getChannel call rebuilds both.
 */
package eu.eldenia.app.feature.triton.packages

import app.clientid.DeviceRegistrar
import app.coroutines2.JobScope
import eu.eldenia.core.clientId.error.ClientIdError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

internal class TritonPackageManager(
    private val dispatcher: CoroutineDispatcher,
    internal val downloadDispatcher: CoroutineDispatcher,
    internal val packagesRepository: PackagesRepository,
    internal val downloadManager: DownloadManager,
    private val regionsProvider: ExternalRegionsProvider,
    internal val fileProvider: PackageFileManager,
    private val clientIdRepository: DeviceRegistrar,
) :
    PackageManager() {
    /**
     * Created on first use, which is the init block's startCollectDownloadRequests call. Every
     * launch in this class runs in this one JobScope built from dispatcher.
     */
    private val scope: CoroutineScope by lazy {
        JobScope(dispatcher = dispatcher)
    }

    /**
     * A set, so registering the same listener twice keeps one entry, notified once per
     * notifyPackagesChanged call.
     */
    private val onChangeListeners = mutableSetOf<OnChangeListener>()
    /**
     * Maps a region id to its current download job. startRegionDownload overwrites the entry each
     * time the region is dequeued. Finished jobs stay here until pauseDownloads cancels and clears
     * every entry, and removeRegion looks jobs up here to cancel them.
     */
    internal val downloadJobsMap = mutableMapOf<String, Job>()

    /**
     * With replay 0 and an unbounded extra buffer, emit never suspends. An event sent while
     * nothing collects event is dropped rather than kept for later collectors.
     */
    internal val eventChannel by lazy {
        MutableSharedFlow<Event>(
            replay = 0,
            extraBufferCapacity = Int.MAX_VALUE,
        )
    }
    override val event by lazy {
        eventChannel.asSharedFlow()
    }

    /**
     * Queue of region ids waiting to be downloaded. It is created here, before the init block
     * runs, so the first getChannel call returns it instead of starting a second collector. The
     * unbounded buffer means emit never waits for the collector, which handles one region at a
     * time.
     */
    private var channel: MutableSharedFlow<String>? =
        MutableSharedFlow(
            extraBufferCapacity = Int.MAX_VALUE,
        )

    /**
     * Rebuilds the queue after pauseDownloads has nulled it. The new flow is stored before the
     * collector starts, so the collector's own getChannel call gets this same flow and does not
     * recurse.
     */
    private fun getChannel(): MutableSharedFlow<String>? {
        if (channel == null) {
            channel = MutableSharedFlow(
                extraBufferCapacity = Int.MAX_VALUE,
            )
            // start collecting
            startCollectDownloadRequests()
        }
        return channel
    }

    private var packageListDownloadJob: Job? = null

    private var collectJob: Job? = null

    /**
     * Starts the collector as soon as the manager exists. A MutableSharedFlow without replay drops
     * anything emitted while it has no subscriber.
     */
    init {
        startCollectDownloadRequests()
    }

    /**
     * Deletes the file and the stored record of each package in the region whose status is
     * Deleted. A failed package read yields an empty list, and then nothing is deleted.
     */
    private suspend fun cleanupOverlappingRegionPackages(region: Region) {
        Logger.debug("cleanupOverlappingRegionPackages() called with: region = $region")
        val packages =
            packagesRepository.getPackages(region.packageIds.toList()).getOrDefault(emptyList())
        val packagesToDelete = packages.filter { it.status is PackageStatus.Deleted }
        packagesToDelete.forEach {
            fileProvider.getFile(it).delete()
        }
        packagesRepository.removePackages(packagesToDelete)
    }

    /**
     * Files are removed before purge because the package records are needed to locate them.
     */
    private suspend fun clearPackageRepository() {
        val packages = packagesRepository.getAllPackages().getOrDefault(emptyList())
        packages.forEach {
            fileProvider.delete(it)
        }
        packagesRepository.purge()
    }

    internal suspend fun finalizeRegionDownload(regionId: String) {
        Logger.debug("finalizeRegionDownload() called with: regionId = [$regionId]")
        packagesRepository.getRegion(regionId)
            .getOrNull()
            ?.let { region ->

                if (region.status.value < RegionStatus.Waiting.value) {
                    return@let
                }
                // check if all the packages are not downloading
                val packages = packagesRepository.getPackages(region.packageIds.toList())
                    .getOrDefault(emptyList())

                // Example: packages [Downloaded, Downloaded] give Downloaded. [Downloaded,
                // Available], such as a package reset after a failed download, give Updatable.
                // [Downloaded, Downloading] keep the stored status. An empty list also gives
                // Downloaded, since none is true on an empty list.
                val newStatus = when {
                    packages.none { pkg ->
                        pkg.status == PackageStatus.Available || pkg.status == PackageStatus.Downloading
                    } -> RegionStatus.Downloaded
                    packages.any { pkg ->
                        pkg.status == PackageStatus.Available
                    } -> RegionStatus.Updatable
                    else -> region.status
                }
                // Cleanup runs before the region is saved. The saved region keeps its packageIds
                // unchanged.
                cleanupOverlappingRegionPackages(region)
                packagesRepository.updateRegion(region.copy(status = newStatus))
                eventChannel.emit(Event.RegionStatusChanged(region.id))
            }
    }

    /**
     * Returns the lowest-id package of the region that is Available or Downloading. Downloading is
     * included so a package left in that status by a cancelled job is fetched again. Returns null
     * when the region or its packages cannot be read or nothing is left, which ends the download
     * loop.
     */
    internal suspend fun getFirstNotDownloadedPackage(regionId: String): PackageInfo? {
        val statuses = listOf(PackageStatus.Available, PackageStatus.Downloading)
        return packagesRepository.getRegion(regionId).getOrNull()?.let { r ->
            packagesRepository.getPackages(r.packageIds.toList()).getOrNull()?.let { packages ->
                packages
                    .asSequence()
                    .filter { p -> statuses.any { it == p.status } }
                    .minByOrNull { it.id }
            }
        }
    }

    /**
     * Progress is all-or-nothing per package, and Deleted counts as complete like Downloaded. The
     * package's stored progress field is not used here.
     */
    private fun getPackageProgress(packageInfo: PackageInfo) =
        when (packageInfo.status) {
            PackageStatus.Available, PackageStatus.Downloading -> 0f
            PackageStatus.Downloaded, PackageStatus.Deleted -> 1f
        }

    /**
     * Weights each package by its size, so region progress is the share of bytes in completed
     * packages. Example: a Downloaded package of 100 bytes and an Available one of 300 give 100 /
     * 400 = 0.25. A null size adds nothing to either sum.
     */
    private fun getRegionWithProgress(region: Region, packages: Collection<PackageInfo>): Region {
        var loadedBytes = 0f
        var totalBytes = 0f
        for (i in packages) {
            val size = (i.size ?: 0L).toFloat()
            totalBytes += size
            loadedBytes += size * getPackageProgress(i)
        }
        val statusWithProgress = RegionStatus.Downloading(loadedBytes / totalBytes)
        return region.copy(status = statusWithProgress)
    }

    /**
     * Deletes whatever was written for the package. A Deleted record is then dropped; any other
     * package is reset to Available with zero progress, so getFirstNotDownloadedPackage can pick
     * it again on a later run.
     */
    private suspend fun regionPackageDownloadFailure(packageInfo: PackageInfo) {
        Logger.debug("packageDownloadFailure() called with: packageInfo = [$packageInfo]")
        fileProvider.delete(packageInfo)
        if (packageInfo.status == PackageStatus.Deleted) {
            packagesRepository.removePackage(packageInfo)
        } else {
            packagesRepository.updatePackage(
                packageInfo.copy(
                    status = PackageStatus.Available,
                    progress = 0f,
                ),
            )
        }
    }

    /**
     * A successful transfer only counts if the file is on disk; otherwise it goes through the
     * failure path.
     */
    private suspend fun regionPackageDownloadSuccess(packageInfo: PackageInfo) {
        Logger.debug("regionPackageDownloadSuccess() called with: packageInfo = [$packageInfo]")
        val file = fileProvider.getFile(packageInfo)
        if (!file.exists()) {
            val reason = "$file does not exist."
            Logger.debug("regionPackageDownloadSuccess: Failed. Reason: $reason")
            regionPackageDownloadFailure(packageInfo)
        } else {
            // A package already marked Deleted stays Deleted, so cleanupOverlappingRegionPackages
            // can still remove it; any other status becomes Downloaded.
            val packageInfoRefresh = packageInfo.copy(
                status = when (packageInfo.status) {
                    is PackageStatus.Deleted -> PackageStatus.Deleted
                    else -> PackageStatus.Downloaded
                },
                progress = 1f,
            )
            // getFile is asked for the refreshed package's path, and the copy overwrites any file
            // already there. The source is deleted only after the copy returns, and the record is
            // saved last.
            file.copyTo(fileProvider.getFile(packageInfoRefresh), true)
            file.delete()
            packagesRepository.updatePackage(packageInfoRefresh)
        }
    }

    /**
     * Launched UNDISPATCHED, so the coroutine runs up to collect on the caller's thread before
     * launch returns. The flow therefore has its subscriber before getChannel hands it to a caller
     * that emits. Each id is handled fully, including the join on its job, before the next is
     * taken. Anything thrown out of collect, cancellation included, is logged and ends this
     * collector.
     */
    private fun startCollectDownloadRequests() {
        Logger.debug("startCollectDownloadRequests() called#1")
        collectJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            Logger.debug("startCollectDownloadRequests() called#2")
            try {
                getChannel()?.collect { regionId ->
                    startRegionDownload(regionId)
                }
            } catch (e: Throwable) {
                Logger.logException(e, "TritonPackageManager::startCollectDownloadRequests")
            }
        }
    }

    /**
     * The job is stored before it is joined, so removeRegion and pauseDownloads can cancel it
     * while this call waits. Failures are logged and returned, not thrown, so the collector moves
     * on to the next id.
     */
    private suspend fun startRegionDownload(regionId: String): Result<Unit?> = kotlin.runCatching {
        Logger.debug("startRegionDownload called with regionId = [$regionId]")
        downloadJobsMap[regionId] = startRegionPackagesDownloadJob(regionId)
        downloadJobsMap[regionId]?.join()
    }.onFailure {
        Logger.debug("startRegionDownload: $it")
    }

    /**
     * Loops until no package is left or one download fails. On failure the package is reset and
     * the loop stops, so it does not retry the same package endlessly. finalizeRegionDownload runs
     * after either exit.
     */
    private fun startRegionPackagesDownloadJob(regionId: String): Job {
        return scope.launch {
            while (true) {
                // Marked Downloading first, so the transfer writes the partial (".dl") file that
                // regionPackageDownloadSuccess then moves to the package's own name.
                val packageInfo = getFirstNotDownloadedPackage(regionId)
                    ?.copy(status = PackageStatus.Downloading) ?: break
                // The Downloading status is saved before the transfer, so an interrupted download
                // is returned again by getFirstNotDownloadedPackage.
                packagesRepository.updatePackage(packageInfo)
                // Only the transfer runs on downloadDispatcher; the repository and file steps
                // around it stay on the scope's dispatcher.
                val result = withContext(downloadDispatcher) {
                    downloadManager.download(packageInfo, regionId)
                }
                if (result.isSuccess) {
                    regionPackageDownloadSuccess(packageInfo)
                } else {
                    regionPackageDownloadFailure(packageInfo)
                    break
                }
            }
            finalizeRegionDownload(regionId)
        }
    }

    /**
     * Merges the remote package list into the stored one, matching packages on both id and layer.
     * Returns the packages it inserted or updated; removed ones and untouched Deleted ones are not
     * in the result.
     */
    private suspend fun updatePackages(
        remotePackageInfo: RegionPackagesMapping,
    ): Collection<PackageInfo> {
        val remotePackages = remotePackageInfo.packages.sortedBy { it.id }
        val localPackages = packagesRepository.getAllPackages()
            .getOrDefault(emptyList())
            .sortedBy { it.id }
            .toMutableList()

        val packagesToInsert = mutableListOf<PackageInfo>()
        val packagesToUpdate = mutableListOf<PackageInfo>()
        val packageToDelete = mutableListOf<PackageInfo>()

        // New packages start Available, whatever status the remote entry carries.
        fun insertNewPackage(packageInfo: PackageInfo) {
            packagesToInsert.add(packageInfo.copy(status = PackageStatus.Available))
        }

        // A package still Available is replaced by the remote entry. A Downloading, Downloaded or
        // Deleted one takes the remote metadata but keeps its local status and progress, so a
        // fetched package is not queued again.
        fun mergeWithRemotePackage(localPackage: PackageInfo, remotePackage: PackageInfo) {
            if (localPackage.status == PackageStatus.Available) {
                packageToDelete.add(localPackage)
                insertNewPackage(remotePackage)
            } else {
                packagesToUpdate.add(
                    remotePackage.copy(
                        status = localPackage.status,
                        progress = localPackage.progress,
                    ),
                )
            }
        }

        for (i in remotePackages) {
            // Several local entries may share an id and layer, and each is merged. Matched entries
            // are then removed from localPackages, so only packages missing remotely remain after
            // the loop.
            val localPackage = localPackages.filter { it.id == i.id && it.layer == i.layer }
            if (localPackage.isEmpty()) {
                packagesToInsert.add(i.copy(status = PackageStatus.Available))
            } else {
                localPackage.forEach {
                    mergeWithRemotePackage(it, i)
                }
            }
            localPackages.removeAll(localPackage)
        }
        // Handles local packages the remote list no longer has. A Downloading or Downloaded one is
        // marked Deleted and its file is not touched here; an Available one is removed; a Deleted
        // one is left as it is.
        for (i in localPackages) {
            when (i.status) {
                PackageStatus.Downloading,
                PackageStatus.Downloaded,
                -> packagesToUpdate.add(i.copy(status = PackageStatus.Deleted))

                PackageStatus.Available -> packageToDelete.add(i)
                PackageStatus.Deleted -> {
                    // ignore
                }
            }
        }

        packagesRepository.addPackages(packagesToInsert)
        packagesRepository.updatePackages(packagesToUpdate)
        packagesRepository.removePackages(packageToDelete)
        return packagesToInsert + packagesToUpdate
    }

    /**
     * Brings stored regions in line with the remote region-to-package mapping. Region metadata for
     * new regions comes from regionsProvider, and sizes come from packagesInfo, which is the
     * result of updatePackages.
     */
    private suspend fun updateRegions(
        remoteRegionsInfo: RegionPackagesMapping,
        packagesInfo: Collection<PackageInfo>,
    ) {
        Logger.debug("updateRegions() called")
        val localRegionsMap = packagesRepository
            .getAllRegions()
            .getOrNull()
            ?.associateBy { it.id }
            ?.toMutableMap()
            ?: mutableMapOf()
        val remoteRegionsMap = regionsProvider.regions.associateBy { it.id }
        val packagesMap = packagesInfo.associateBy { it.id }

        val regionsToInsert = mutableListOf<Region>()
        val regionsToUpdate = mutableListOf<Region>()
        val regionsToRemove = mutableListOf<Region>()

        remoteRegionsInfo.regionPackages.forEach { (regionId, packageIds) ->
            if (localRegionsMap.containsKey(regionId)) {
                // Taking the region out of the map marks it as still present remotely. Whatever is
                // left in the map after this loop is removed below.
                localRegionsMap.remove(regionId)?.let { localRegion ->
                    // keep the ids of packages that are still stored locally but were dropped remotely
                    val regionPackageIds = packageIds.toMutableList()
                    // Example: local ids [a, b, c] and remote [a, b]. c is kept only if
                    // packagesMap has it as Deleted, and packagesMap holds only packages inserted
                    // or updated by this refresh, so c stays when updatePackages has just marked
                    // it Deleted.
                    if (!packageIds.containsAll(localRegion.packageIds)) {
                        val droppedPackageIds = localRegion.packageIds.toMutableList()
                        droppedPackageIds.removeAll(packageIds)
                        regionPackageIds.addAll(
                            droppedPackageIds.filter { packagesMap[it]?.status is PackageStatus.Deleted },
                        )
                    }
                    // Size counts only the remote package ids; an id missing from packagesMap or
                    // with a null size adds 0. Example: sizes 100 and 250 give 350. The stored
                    // region keeps its status.
                    val packageSize = packageIds
                        .sumOf { packagesMap[it]?.size?.toDouble() ?: 0.0 }
                    regionsToUpdate.add(
                        localRegion.copy(
                            size = packageSize.toLong(),
                            packageIds = regionPackageIds,
                        ),
                    )
                }
            } else if (remoteRegionsMap.containsKey(regionId)) {
                // A region new to this device is inserted as Available with its remote package
                // ids.
                val remoteRegion = remoteRegionsMap.getValue(regionId)
                val packageSize = packageIds
                    .sumOf { packagesMap[it]?.size?.toDouble() ?: 0.0 }

                regionsToInsert.add(
                    remoteRegion.copy(
                        size = packageSize.toLong(),
                        status = RegionStatus.Available,
                        packageIds = packageIds,
                    ),
                )
            } else {
                // A mapped region that is neither stored nor known to regionsProvider is skipped
                // and reported.
                Logger.recordThrowable(Throwable("Not enough data to insert remote region with id = $regionId"))
            }
        }
        // For regions gone from the remote mapping, removeRegion first marks their Downloaded
        // packages Deleted and emits a status event. The record itself is then removed with the
        // batch below.
        for ((regionId, region) in localRegionsMap) {
            removeRegion(regionId)
            regionsToRemove.add(region)
        }

        packagesRepository.addRegions(regionsToInsert)
        packagesRepository.updateRegions(regionsToUpdate)
        packagesRepository.removeRegions(regionsToRemove)
    }

    /**
     * Runs block in the context of scope instead of the caller's, with whatever dispatcher and job
     * that context holds.
     */
    private suspend fun <T> withScopedContext(block: suspend CoroutineScope.() -> T?): T? {
        return withContext(scope.coroutineContext, block)
    }

    /**
     * Downloads are paused first, so no job keeps fetching into a store that is being cleared.
     */
    override suspend fun clear() {
        super.clear()
        Logger.debug("clear() called")
        pauseDownloads()
        clearPackageRepository()
        notifyPackagesChanged()
    }

    /**
     * Queues a region for download unless it is already queued, downloading or fully downloaded.
     */
    override suspend fun downloadRegion(regionId: String) {
        Logger.debug("downloadRegion() called with: regionId = [$regionId]")

        val regionResult = packagesRepository.getRegion(regionId)

        regionResult
            .onFailure {
                Logger.error(it, "downloadRegion: failed to find region with id $regionId")
                // onFailure is inline, so this return leaves downloadRegion, not just the lambda.
                return
            }
            .onSuccess {
                if (
                    it.status is RegionStatus.Waiting ||
                    it.status is RegionStatus.Downloading
                ) {
                    // region already in download queue
                    return
                } else if (it.status is RegionStatus.Downloaded) {
                    // region already downloaded
                    return
                }

                val packages =
                    packagesRepository.getPackages(it.packageIds.toList()).getOrDefault(emptyList())
                val packagesToDownload = packages.filter { pkg ->
                    pkg.status == PackageStatus.Available
                }
                // With no Available package the status is not set to Waiting, but the id is still
                // queued below.
                if (packagesToDownload.isEmpty()) {
                    Logger.warn("downloadRegion: there are 0 available packages")
                } else {
                    packagesRepository.updateRegion(
                        it.copy(status = RegionStatus.Waiting),
                    )
                    eventChannel.emit(Event.RegionStatusChanged(regionId))
                }

                // getChannel restarts the collector if downloads were paused. emit returns at once
                // because of the unbounded buffer.
                getChannel()?.emit(regionId)
            }
    }

    override suspend fun getAllRegions(): List<Region> {
        val regions = packagesRepository.getAllRegions()
        return regions.getOrDefault(emptyList())
    }

    /**
     * Deleted packages are included along with Downloaded ones; their records stay until cleanup
     * removes them.
     */
    override suspend fun getDownloadedPackages(): List<PackageInfo> {
        return packagesRepository.getAllPackages().getOrNull()?.filter {
            it.status == PackageStatus.Downloaded || it.status == PackageStatus.Deleted
        } ?: emptyList()
    }

    /**
     * Only a Downloading region gets a freshly computed progress value. Any other status is
     * returned as stored, and a failed lookup gives null.
     */
    override suspend fun getRegion(regionId: String): Region? {
        return packagesRepository.getRegion(regionId)
            .map {
                if (it.status is RegionStatus.Downloading) {
                    // update the region status before return
                    getRegionWithProgress(
                        it,
                        packagesRepository.getPackages(it.packageIds.toList())
                            .getOrDefault(emptyList()),
                    )
                } else {
                    it
                }
            }.getOrNull()
    }

    override fun notifyPackagesChanged() {
        Logger.debug("notifyPackagesChanged() called")
        // Listeners are called synchronously on the caller's thread, in registration order.
        onChangeListeners.forEach {
            it.onPackagesChanged()
        }
    }

    override fun pauseDownloads() {
        // Nulling channel first makes the next getChannel call build a new flow and collector; ids
        // still queued in the old flow are never processed. A cancelled job leaves its package
        // marked Downloading, which getFirstNotDownloadedPackage returns again once
        // resumeDownloads queues the region.
        channel = null
        collectJob?.cancel()
        downloadJobsMap.values.forEach { it.cancel() }
        downloadJobsMap.clear()
    }

    override suspend fun purge() {
        Logger.debug("purge() called")
        pauseDownloads()
        clearPackageRepository()
        // Like clear, but it also drops the cached client id metadata.
        clientIdRepository.clearCachedMetaData()
        notifyPackagesChanged()
    }

    override fun registerOnChangeListener(listener: OnChangeListener) {
        onChangeListeners.add(listener)
    }

    override suspend fun removeRegion(regionId: String) {
        // Only a Downloading region has its job cancelled. Its Downloaded packages become Deleted
        // and the region goes back to Available; no files are deleted here.
        withScopedContext {
            Logger.debug("removeRegion() called with: regionId = [$regionId]")

            val regionResult = packagesRepository.getRegion(regionId)
            regionResult
                .onFailure {
                    Logger.recordThrowable(it)
                }
                .onSuccess {
                    if (it.status is RegionStatus.Downloading) {
                        downloadJobsMap[regionId]?.cancel()
                    }

                    val packages = packagesRepository.getPackages(it.packageIds.toList())
                    val packagesInfo = packages.getOrNull()?.filter { pkg ->
                        pkg.status == PackageStatus.Downloaded
                    }?.map { pkgInfo ->
                        if (pkgInfo.status == PackageStatus.Downloaded) {
                            pkgInfo.copy(status = PackageStatus.Deleted)
                        } else {
                            pkgInfo
                        }
                    }

                    // packagesInfo is null only when the package read failed, and then the region
                    // record is removed instead; an empty list still takes the update branch.
                    if (packagesInfo == null) {
                        packagesRepository.removeRegion(it)
                    } else {
                        packagesRepository.updatePackages(packagesInfo)
                        packagesRepository.updateRegion(
                            it.copy(
                                status = RegionStatus.Available,
                            ),
                        )
                    }
                    eventChannel.emit(Event.RegionStatusChanged(regionId))
                }
        }
    }

    override suspend fun resumeDownloads() {
        // Re-queues every Waiting or Downloading region, highest id first. The collector takes ids
        // in emit order, so that is also the download order. Stored statuses are left as they are.
        packagesRepository.getAllRegions().getOrDefault(emptyList())
            .filter {
                it.status is RegionStatus.Waiting || it.status is RegionStatus.Downloading
            }
            .sortedByDescending { it.id }
            .map { it.id }
            .forEach {
                getChannel()?.emit(it)
            }
    }

    override suspend fun startPackageListDownload() {
        // At most one refresh runs at a time. The field is non-null while the job runs, and
        // invokeOnCompletion clears it whether the job succeeded, failed or was cancelled.
        if (packageListDownloadJob != null) return
        Logger.debug("startPackageListDownload() called")
        packageListDownloadJob = scope.launch {
            val regionPackagesMapping = packagesRepository.getRemoteCartoRegions()
                .getOrElse {
                    Logger.logException(it, "startPackageListDownload: getRemoteCartoRegions")

                    // A Forbidden error also clears the cached client id metadata. This runs in
                    // its own coroutine, so the failure event below is emitted without waiting for
                    // it.
                    if (it is ClientIdError.Forbidden) {
                        scope.launch {
                            clientIdRepository.clearCachedMetaData()
                        }
                    }
                    eventChannel.emit(Event.PackageListFailed)
                    return@launch
                }
            // Packages are merged before regions because updateRegions reads sizes and Deleted
            // status from the merged packages.
            val packagesInfo = updatePackages(regionPackagesMapping)
            updateRegions(regionPackagesMapping, packagesInfo)
            Logger.debug("startPackageListDownload() sending ${Event.PackageListUpdated}")
            eventChannel.emit(Event.PackageListUpdated)
        }
        packageListDownloadJob?.invokeOnCompletion {
            this@TritonPackageManager.packageListDownloadJob = null
        }
    }

    override suspend fun stop() {
        // Unlike purge, stop keeps the stored packages and regions; it only drops listeners and
        // halts downloads.
        onChangeListeners.clear()
        pauseDownloads()
    }

    override fun unregisterOnChangeListener(listener: OnChangeListener) {
        onChangeListeners.remove(listener)
    }
}
