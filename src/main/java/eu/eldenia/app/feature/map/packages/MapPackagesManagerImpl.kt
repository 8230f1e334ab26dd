/*
 * Merges two package sources into one map package tree: package info from cartoPackageManager and
 * region data from tritonPackageManager are combined per id into MapPackage entries, kept in a
 * synchronized, insertion-ordered map next to MapPackage.Base nodes that model the name hierarchy.
 * start() builds the tree, hooks a listener wrapper that turns cartoPackageManager callbacks into
 * a flow, and launches observers that refresh single entries on status events; stop() clears the
 * tree and cancels that work. fetchPackageList() chains the cartoPackageManager list download, a
 * tree rebuild, the tritonPackageManager list download and a merge, then emits ListUpdated or
 * ListFailed on a shared event flow.
 */
package eu.eldenia.app.feature.map.packages

import com.rallevia.core.MapPos
import com.rallevia.packagemanager.PackageErrorType
import com.rallevia.packagemanager.PackageInfo
import com.rallevia.packagemanager.PackageManager
import com.rallevia.packagemanager.PackageManagerListener
import com.rallevia.packagemanager.PackageStatus
import app.clientid.ClientIdInfo
import app.clientid.DeviceRegistrar
import app.convert.toList
import app.coroutines2.JobScope
import app.device2.NetworkState
import map.elements.ProjectionProvider
import eu.eldenia.app.feature.map.packages.MapPackagesManager.Event
import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage
import eu.eldenia.app.feature.triton.packages.PackageManager as TritonPackageManager
import eu.eldenia.app.feature.triton.packages.Region
import eu.eldenia.app.feature.triton.packages.RegionStatus
import app.geo2.GeoLocation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch
import logging.Logger
import java.util.Collections
import java.util.LinkedHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow

private typealias RegionFlow = MutableStateFlow<MapPackagesManager.MapPackage?>

internal data class RequestHolder(
    val request: CompletableDeferred<Unit>,
    val flow: RegionFlow
)

/**
 * Inherits PackageManagerListener, but start() registers the separate cartoPackageManagerListener
 * wrapper with cartoPackageManager, not this instance.
 */
internal class MapPackagesManagerImpl(
    private val dispatcher: CoroutineDispatcher,
    private val cartoPackageManager: com.rallevia.packagemanager.PackageManager,
    internal val tritonPackageManager: TritonPackageManager,
    private val clientIdRepository: DeviceRegistrar,
    private val projectionProvider: ProjectionProvider,
    private val connectionUtils: NetworkState,
) : com.rallevia.packagemanager.PackageManagerListener(),
    MapPackagesManager {

    // Non-null while a package list fetch is running, and fetchPackageList() returns early while
    // it is set; during a fetch it first holds the cartoPackageManager stage job and is then
    // replaced by the tritonPackageManager stage job.
    private var packageListFetchingJob: Job? = null
    // Parent of both status-event collectors, so one cancel stops them together.
    private var packageStatusObserverJob: Job? = null
    // Lazy, so the JobScope is created on the first launch; every coroutine this class starts runs
    // in it on the injected dispatcher.
    private val scope: CoroutineScope by lazy { JobScope(dispatcher = dispatcher) }
    // One wrapper instance, so the flow read by fetchPackageList() and
    // initPackageStatusEventsObserver() is the same one the registered callbacks feed.
    private val cartoPackageManagerListener = PackageManagerListenerWrapper()

    /**
     * No replay: an event emitted while nothing collects is not kept; up to 64 events wait for
     * slow collectors before emit suspends.
     */
    private val eventChannel by lazy(MapPackagesManagerEventChannel)

    /**
     * Flow which emits changes for the package manager:
     * list updates and list failures, and status changes of single map packages.
     */
    override val event: Flow<Event> by lazy { eventChannel.asSharedFlow() }

    // Leaves are keyed by package id and Base nodes by name. The synchronized wrapper locks single
    // calls, but iterating its views needs the map's own lock, which is why the read helpers below
    // scan inside synchronized(this); LinkedHashMap returns values in the order initTree() added
    // them.
    private val packages: MutableMap<String, MapPackage> =
        Collections.synchronizedMap(LinkedHashMap<String, MapPackage>())

    override suspend fun start() {
        Logger.log("start() called")
        // Builds from whatever server package list cartoPackageManager already holds; nothing is
        // added if the tree is not empty.
        initMapPackageTree()
        // The listener is registered before start() so that callbacks raised while starting reach
        // the wrapper.
        cartoPackageManager.setPackageManagerListener(cartoPackageManagerListener)
        cartoPackageManager.start()
        // Restarts the status collectors; a repeated start() replaces them instead of adding a
        // second set.
        initPackageStatusEventsObserver()
    }

    override suspend fun stop() {
        Logger.log("stop() called")
        // Clearing lets the next start() rebuild the tree, because initTree() only fills an empty
        // map.
        packages.clear()
        packageListFetchingJob?.cancel(CancellationException("MapPackagesManager stopped"))
        packageStatusObserverJob?.cancel(CancellationException("MapPackagesManager stopped"))
        // Nulling the jobs lets a later fetchPackageList() get past its in-progress guard.
        packageStatusObserverJob = null
        packageListFetchingJob = null
        tritonPackageManager.stop()
        // Runs last: the listener is detached before cartoPackageManager stops, so its callbacks
        // no longer reach the wrapper.
        stopCartoPackageManager()
    }

    /**
     * Downloads the package with the given id.
     *
     * @param packageId The id of the package to download
     */
    override suspend fun downloadPackage(packageId: String) {
        // Returns once the coroutine is launched; the cartoPackageManager download starts before
        // the tritonPackageManager region download for the same id.
        scope.launch {
            cartoPackageManager.startPackageDownload(packageId)
            tritonPackageManager.downloadRegion(packageId)
        }
    }

    // Starts only the cartoPackageManager download, in the caller's coroutine, with no matching
    // tritonPackageManager region.
    override suspend fun downloadBaseMapPackage(packageId: String) {
        cartoPackageManager.startPackageDownload(packageId)
    }

    /**
     * Removes the package with the given id.
     *
     * @param packageId The id of the package to remove
     */
    override suspend fun removePackage(packageId: String) {
        // Mirrors downloadPackage in reverse: the region goes first, then pending
        // cartoPackageManager tasks for the id are cancelled before its removal starts.
        scope.launch {
            tritonPackageManager.removeRegion(packageId)
            cartoPackageManager.cancelPackageTasks(packageId)
            cartoPackageManager.startPackageRemove(packageId)
        }
    }

    /**
     * Leaf nodes of the map package tree. Intermediate nodes will not be returned.
     * Does not trigger an update
     */
    override suspend fun getAllPackages(): Collection<MapPackage> {
        // A snapshot list taken under the map lock, so callers can iterate it while status updates
        // keep writing to the map.
        return packages.leafNodes
    }

    override suspend fun getLocalPackages(): Collection<MapPackage> {
        // Base nodes can never appear here because leafNodes already excludes them.
        return getAllPackages().asSequence().filter { it.isLocal }.toList()
    }

    /**
     * Gets a single map package and its details by package ID.
     *
     * @param packageId The package ID
     * @return A single map package
     */
    override suspend fun getPackage(packageId: String): MapPackage? {
        // Scans the values for the first entry whose id matches; null when none does, for example
        // before the tree is built.
        return packages.findById(packageId)
    }

    /**
     * Gets a single map package and its details by location.
     *
     * @param location The map location
     * @return A single map package
     */
    override suspend fun getPackageByLocation(location: GeoLocation): MapPackage? {
        // Latitude and longitude are converted into the projection's coordinates before
        // suggestions are requested.
        val mapPos = projectionProvider.projection.fromLatLong(
            location.latitude, location.longitude,
        )
        return getPackageByMapPos(mapPos)
    }

    private suspend fun getPackageByMapPos(mapPos: MapPos?): MapPackage? {
        // A null position yields null without a lookup.
        mapPos ?: return null
        val projection = projectionProvider.projection
        val suggestions = cartoPackageManager.suggestPackages(mapPos, projection)
        // Only the first suggestion counts; an empty suggestion list means no package.
        val packageId = suggestions.toList().firstOrNull()?.packageId ?: return null
        // Can still return null when the suggested id is not in the tree.
        return getPackage(packageId)
    }

    /**
     * Returns whether a map package is downloaded and available for use for a given location.
     *
     * @param location The map location
     * @return Whether the map package is downloaded and available for use
     */
    override suspend fun isMapPackageDownloaded(location: GeoLocation): Boolean {
        val projection = projectionProvider.projection
        val mapPos = projection.fromLatLong(location.latitude, location.longitude)
        val suggestions = cartoPackageManager.suggestPackages(mapPos, projection)
        val packageId = suggestions.toList().firstOrNull()?.packageId ?: return false
        // Downloaded here means cartoPackageManager has a local package for the first suggested
        // id; tritonPackageManager is not asked.
        return cartoPackageManager.getLocalPackage(packageId) != null
    }

    override suspend fun isAddonDownloaded(location: GeoLocation): Boolean {
        val projection = projectionProvider.projection
        val mapPos = projection.fromLatLong(location.latitude, location.longitude)
        val suggestions = cartoPackageManager.suggestPackages(mapPos, projection)
        val packageId = suggestions.toList().firstOrNull()?.packageId ?: return false
        // Only Downloaded or Updatable count; a missing region gives a null status, which is not
        // in the list, so the result is false.
        return tritonPackageManager.getRegion(packageId)?.status in listOf(RegionStatus.Downloaded, RegionStatus.Updatable)
    }

    /**
     * Gets the child packages of the parent with the given [name].
     */
    override suspend fun getPackagesNamed(name: String): Collection<MapPackage> {
        return packages.getChildrenForParentWithName(name)
    }

    override suspend fun fetchPackageList() {
        // A fetch already running absorbs repeated calls; they neither queue nor restart it.
        if (packageListFetchingJob != null) {
            return
        }
        if (connectionUtils.isConnectedOutsideTrustedWifi) {
            // The collector is launched before startPackageListDownload() below; collecting only
            // after the download started could miss its outcome event.
            packageListFetchingJob = scope.launch {
                // Status events are skipped, so the first list outcome decides: a failure emits
                // ListFailed, a success rebuilds the tree and starts the tritonPackageManager
                // stage.
                cartoPackageManagerListener.event
                    .filterNot { it is CartoEvent.PackageStatusEvent }
                    .collect { cartoEvent ->
                        if (cartoEvent is CartoEvent.PackageListFailed) {
                            sendListFailedEvent()
                        } else {
                            initMapPackageTree()
                            fetchTritonPackageList()
                        }
                        // Ends this job after the first list outcome. By then
                        // fetchTritonPackageList() has replaced packageListFetchingJob with its
                        // own job, so the completion handler below sees a different job and leaves
                        // the field set until the second stage ends.
                        cancel()
                    }
            }
            val listJob = packageListFetchingJob
            // The identity check stops an older finished job from clearing the field for a newer
            // one. Ending through cancel() completes with a CancellationException, so only an
            // unexpected failure emits ListFailed, from a new coroutine because this handler
            // cannot suspend.
            packageListFetchingJob?.invokeOnCompletion { throwable ->
                if (packageListFetchingJob === listJob) {
                    packageListFetchingJob = null
                }
                if (throwable != null && throwable !is CancellationException) {
                    scope.launch {
                        sendListFailedEvent()
                    }
                }
            }
            cartoPackageManager.startPackageListDownload()
        } else {
            // Fall back to the regions already known to the triton package manager.
            val knownPackages = tritonPackageManager.getAllRegions()

            // No download is started on this path; the outcome depends only on whether
            // tritonPackageManager already knows any regions, and the tree is left as it is.
            if (knownPackages.isEmpty()) {
                sendListFailedEvent()
            } else {
                sendListUpdatedEvent()
            }
        }
    }

    private suspend fun fetchTritonPackageList() {
        // Reassigning packageListFetchingJob keeps the fetchPackageList() guard active until this
        // second stage completes.
        packageListFetchingJob = scope.launch {
            tritonPackageManager.event
                .filterNot { it is TritonPackageManager.Event.RegionStatusChanged }
                .collect {
                    // The first tritonPackageManager event other than RegionStatusChanged is taken
                    // as the list result: regions are merged into the leaves, ListUpdated goes out
                    // and interrupted downloads are resumed before the job ends itself.
                    updateMapPackages()
                    sendListUpdatedEvent()
                    attemptAutomaticDownload()
                    cancel()
                }
        }
        val tritonJob = packageListFetchingJob
        // Clears the field only if no newer fetch has replaced it; unlike the first stage, a
        // failure here emits no event.
        tritonJob?.invokeOnCompletion {
            if (packageListFetchingJob === tritonJob) {
                packageListFetchingJob = null
            }
        }
        tritonPackageManager.startPackageListDownload()
    }

    private suspend fun initMapPackageTree() {
        // initTree() only fills an empty map, while updateMapPackages() refreshes existing leaves,
        // so calling this on a built tree still refreshes region data.
        initTree()
        updateMapPackages()
    }

    private fun initPackageStatusEventsObserver() {
        Logger.log("initPackageStatusEventsObserver() called")
        // start() runs at the splash and again on the map; the earlier collectors end here, so each
        // status event is handled once.
        packageStatusObserverJob?.cancel()
        packageStatusObserverJob = scope.launch {
            // Two child coroutines collect the two sources independently, so one waiting on its
            // flow does not hold up the other.
            launch {
                cartoPackageManagerListener.event
                    .filterIsInstance<CartoEvent.PackageStatusEvent>()
                    .collect { statusEvent ->
                        val packageId = statusEvent.id ?: return@collect
                        // Events without an id were skipped above; the entry is refreshed before
                        // PackageStatusChanged is emitted, so listeners read the new state.
                        updateMapPackage(packageId)
                        sendPackageChangedEvent(packageId)
                    }
            }
            launch {
                tritonPackageManager.event
                    .filterIsInstance<TritonPackageManager.Event.RegionStatusChanged>()
                    .collect { regionEvent ->
                        updateMapPackage(regionEvent.regionId)
                        sendPackageChangedEvent(regionEvent.regionId)
                    }
            }
        }
    }

    private suspend fun tryGetGlobalBathymetryFeature(): ClientIdInfo.Feature? =
        clientIdRepository.getFeature(ClientIdInfo.SpecialClientId.GlobalBathymetryClientId).getOrThrow()

    /**
     * Initializes the package tree from the server package list.
     * If the package tree is already initialized it will not trigger updates.
     */
    private fun initTree() {
        Logger.log("initTree() called")
        // Built once: a non-empty tree is kept, and later changes come through updateMapPackages()
        // and updateMapPackage().
        if (packages.isNotEmpty()) return

        // Sorting by packageId fixes the insertion order, so ids "b" and "a" are stored and later
        // listed as "a", "b".
        for (mapPackage: com.rallevia.packagemanager.PackageInfo in cartoPackageManager.serverPackages.toList().sortedBy { it.packageId }) {
            // No region is known at this point, so each leaf starts with a null region.
            val leaf = mapPackage.with(null)

            packages.add(leaf)
        }
    }

    /**
     * Updates the packages map with details from the [PackageManager] for all leaf nodes.
     */
    private suspend fun updateMapPackages() {
        // An empty tree is not filled here; only existing leaves are refreshed.
        if (!packages.isNotEmpty()) {
            return
        }

        // Both sources are indexed by id once, so the loop below does map lookups instead of a
        // search per leaf.
        val regions = tritonPackageManager.getAllRegions().associateBy { it.id }

        val serverPackages = cartoPackageManager.serverPackages.toList()
            .associateBy { it.packageId }

        // Leaves whose id is missing from the current server list keep their previous entry; the
        // others are rebuilt with the matching region, or null.
        packages.leafNodes.forEach { mapPackage ->
            serverPackages[mapPackage.id]?.let {
                packages.update(
                    it.with(
                        region = regions[mapPackage.id],
                    ),
                )
            }
        }
    }

    /**
     * Updates a single map package.
     */
    private suspend fun updateMapPackage(packageId: String) {
        // Local package info wins over the server's; when neither knows the id the map is left
        // unchanged, though the caller still emits PackageStatusChanged.
        val mapPackage = cartoPackageManager.getLocalPackage(packageId)
            ?: cartoPackageManager.getServerPackage(packageId) ?: return

        packages.update(
            mapPackage.with(
                tritonPackageManager.getRegion(packageId),
            ),
        )
    }

    private suspend fun sendPackageChangedEvent(packageId: String) {
        eventChannel.emit(Event.PackageStatusChanged(packageId))
    }

    // Adds a Base node for each name after the first, then the leaf. Example: names ["C", "B",
    // "A"] creates Base nodes keyed "B" and "A", each carrying the whole names list, then stores
    // the leaf under its id; a Base node shared by several leaves keeps the names of the last leaf
    // added.
    private fun MutableMap<String, MapPackage>.add(mapPackage: MapPackage) {
        return synchronized(this) {
            // Add base packages
            mapPackage.names
                .drop(1)
                .forEach {
                    this[it] = MapPackage.Base(
                        id = it,
                        name = it,
                        names = mapPackage.names,
                    )
                }

            this[mapPackage.id] = mapPackage
        }
    }

    // A single put, covered by the synchronized wrapper's own lock; replacing an existing key
    // keeps its original position in the map.
    private fun MutableMap<String, MapPackage>.update(mapPackage: MapPackage) {
        this[mapPackage.id] = mapPackage
    }

    private fun Map<String, MapPackage>.findById(packageId: String): MapPackage? {
        return synchronized(this) {
            values.asSequence()
                .filter { it.id == packageId }
                .firstOrNull()
        }
    }

    // Reads names as a path whose last element is the top level, so an empty name returns the Base
    // nodes whose id equals their last name. For any other name, each entry containing it
    // contributes the name one step before it, and entries with those ids are returned. Example:
    // with names ["C", "B", "A"], asking for "A" finds index 2 and returns the Base node "B";
    // asking for "C" finds index 0, and getOrNull(-1) adds nothing.
    private fun Map<String, MapPackage>.getChildrenForParentWithName(name: String): Collection<MapPackage> {
        return synchronized(this) {
            // An empty name lists the top-level packages
            if (name.isEmpty()) {
                return values.asSequence()
                    .filter { it is MapPackage.Base }
                    .filter { it.id == it.names.lastOrNull() }
                    .toList()
            }
            val allPackagesWithName = values.asSequence()
                .filter { name in it.names }
            val nextPackageNames = allPackagesWithName
                .mapNotNull { it.names.getOrNull(it.names.indexOf(name) - 1) }
                .distinct()
            allPackagesWithName
                .filter { it.id in nextPackageNames }
                .toList()
        }
    }

    // Every entry that is not a Base node counts as a leaf; the result is copied into a list under
    // the lock.
    private val Map<String, MapPackage>.leafNodes: Collection<MapPackage>
        get() = synchronized(this) {
            values.asSequence()
                .filter { it !is MapPackage.Base }
                .toList()
        }

    // Pairs cartoPackageManager's view of this PackageInfo with the region, which may be null, in
    // one Combined entry.
    private fun PackageInfo.with(region: Region?): MapPackage {
        val mapPackage = cartoPackageManager.getMapPackage(this)
        val tritonPackage = region.toMapPackage()
        return MapPackage.Combined(mapPackage, tritonPackage)
    }

    private suspend fun sendListUpdatedEvent() {
        eventChannel.emit(Event.ListUpdated)
    }

    private suspend fun sendListFailedEvent() {
        eventChannel.emit(Event.ListFailed)
    }

    /**
     * Resumes queued and running downloads unless on a cellular connection.
     */
    private suspend fun attemptAutomaticDownload() {
        // No automatic downloads on a cellular connection.
        if (connectionUtils.isCellularConnected) {
            return
        }

        // Re-requests the regions of leaves left Queued or Downloading, then resumes
        // tritonPackageManager's own download queue.
        getAllPackages()
            .filter {
                it.status is MapPackage.Status.Queued ||
                    it.status is MapPackage.Status.Downloading
            }
            .map { it.id }
            .forEach { tritonPackageManager.downloadRegion(it) }

        tritonPackageManager.resumeDownloads()
    }

    private fun stopCartoPackageManager() {
        Logger.log("stopCartoPackageManager() called")
        // Detached first so that no callbacks arrive during or after stop.
        cartoPackageManager.setPackageManagerListener(null)
        cartoPackageManager.stop(true)
    }

    // Turns the listener callbacks into CartoEvent values on a shared flow; the callbacks cannot
    // suspend, so each one uses tryEmit.
    class PackageManagerListenerWrapper : PackageManagerListener() {
        // Buffered (64), so that tryEmit delivers to a collector instead of failing.
        private val eventChannel by lazy(PackageManagerListenerWrapperEventChannel)
        val event: Flow<CartoEvent> by lazy { eventChannel.asSharedFlow() }

        override fun onPackageListUpdated() {
            eventChannel.tryEmit(CartoEvent.PackageListUpdated)
        }

        override fun onPackageListFailed() {
            eventChannel.tryEmit(CartoEvent.PackageListFailed)
        }

        override fun onPackageUpdated(id: String?, version: Int) {
            eventChannel.tryEmit(
                CartoEvent.PackageStatusEvent.Updated(
                    id = id,
                    version = version,
                ),
            )
        }

        override fun onPackageFailed(id: String?, version: Int, type: PackageErrorType?) {
            eventChannel.tryEmit(
                CartoEvent.PackageStatusEvent.Failed(
                    id = id,
                    version = version,
                    errorType = type,
                ),
            )
        }

        override fun onPackageCancelled(id: String?, version: Int) {
            eventChannel.tryEmit(
                CartoEvent.PackageStatusEvent.Cancelled(
                    id = id,
                    version = version,
                ),
            )
        }

        override fun onPackageStatusChanged(
            id: String?,
            version: Int,
            status: PackageStatus?,
        ) {
            eventChannel.tryEmit(
                CartoEvent.PackageStatusEvent.Changed(
                    id = id,
                    version = version,
                    status = status,
                ),
            )
        }

        /**
         * Style callbacks are ignored and produce no event.
         */
        override fun onStyleUpdated(id: String?) {
            // No operation
        }

        override fun onStyleFailed(id: String?) {
            // No operation
        }
    }

    // List outcomes are singletons, while every per-package event is a PackageStatusEvent, so
    // collectors separate list results from status changes with one type check.
    sealed class CartoEvent {
        data object PackageListUpdated : CartoEvent()

        data object PackageListFailed : CartoEvent()

        /**
         * The id is nullable because the callbacks deliver it that way; the status observer drops
         * events whose id is null.
         */
        sealed class PackageStatusEvent(open val id: String?) : CartoEvent() {
            data class Updated(
                override val id: String?,
                val version: Int,
            ) : PackageStatusEvent(id)

            data class Failed(
                override val id: String?,
                val version: Int,
                val errorType: PackageErrorType?,
            ) : PackageStatusEvent(id)

            data class Cancelled(
                override val id: String?,
                val version: Int,
            ) : PackageStatusEvent(id)

            data class Changed(
                override val id: String?,
                val version: Int,
                val status: PackageStatus?,
            ) : PackageStatusEvent(id)
        }
    }
}
