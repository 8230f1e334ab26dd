/*
 * Middleware that turns store actions about map packages into work on the package managers and, in
 * reverse, turns package manager events into MapPackageAction dispatches. Almost all work is
 * launched on the injected coroutine scope, so the middleware returns at once without waiting for
 * fetches, downloads or cache clearing. Most actions are forwarded to next.
 * DownloadOfflineMapPackage and RemoveOfflineMapPackage are consumed here and never reach later
 * middleware. Event observation begins only when OnInit arrives, which also gives the handler the
 * store's dispatch function.
 */
package app.middleware

import app.convert.toLocationData
import app.event2.DownloadOfflineMapPackage
import app.event2.LoginAction
import app.event2.MapPackageAction
import app.event2.ObserveMapPackageList
import app.event2.OnClientIdDeviceLimitReached
import app.event2.OnClientIdOnlineValidationRequired
import app.event2.OnInit
import app.event2.OnPackagesChanged
import app.event2.RemoveOfflineMapPackage
import app.event2.WaterInfoRequestAction
import app.flow2.createMiddleware
import app.location5.LocationSource
import app.scan.splitter.OfflineMapPackage
import app.scan.splitter.ScanScreenState
import eu.eldenia.app.feature.map.packages.MapPackagesManager
import eu.eldenia.app.feature.triton.packages.PackageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import okhttp3.Cache

/**
 * Two MapPackagesManager parameters are kept: mapPackageManager is used only by
 * fetchAndObserveEvents, and mapPackagesManager by every other path.
 */
internal class MapPackagesEffects(
    private val coroutineScope: CoroutineScope,
    private val mapPackageManager: MapPackagesManager,
    private val tritonPackageManager: PackageManager,
    private val mapPackagesManager: MapPackagesManager,
    private val phoneLocationProvider: LocationSource,
    private val cache: Cache,
) : ScreenFactory {
    /**
     * Each branch yields either the result of next(action) or Unit, which is returned without
     * calling next.
     */
    override fun getFlow() =
        createMiddleware { store, next, action ->
            when (action) {
                // The list fetch is fire-and-forget, and the action is forwarded before the fetch
                // completes.
                LoginAction -> {
                    coroutineScope.launch {
                        mapPackagesManager.fetchPackageList()
                    }

                    next(action)
                }

                is OnInit -> {
                    // Each OnInit starts another start() call and another collector. A repeated
                    // OnInit would therefore deliver each event to the handler once per collector.
                    observePackageEvents(store.dispatch)

                    next(action)
                }

                is DownloadOfflineMapPackage -> {
                    // The cast throws if the state is not a ScanScreenState. When no offline
                    // package is selected, the action is dropped without being forwarded.
                    val screenState = store.state as ScanScreenState
                    val offlineMapPackage = screenState.offlineMapPackage ?: return@createMiddleware Unit

                    // The package is read from state now, so a later change of selection does not
                    // affect this download.
                    coroutineScope.launch {
                        downloadOfflinePackage(action, offlineMapPackage)
                    }

                    Unit
                }

                is RemoveOfflineMapPackage -> {
                    val screenState = store.state as ScanScreenState
                    val offlineMapPackage = screenState.offlineMapPackage ?: return@createMiddleware Unit

                    coroutineScope.launch {
                        mapPackagesManager.removePackage(offlineMapPackage.id)
                    }

                    Unit
                }

                is OnPackagesChanged -> {
                    // Package changes are passed on to the triton package manager before reducers
                    // see the action.
                    tritonPackageManager.notifyPackagesChanged()

                    next(action)
                }

                is OnClientIdDeviceLimitReached -> {
                    // Clearing runs in the background, so the action is forwarded and reduced
                    // before the cache is actually cleared.
                    coroutineScope.launch {
                        clearCache()
                    }

                    next(action)
                }

                is OnClientIdOnlineValidationRequired -> {
                    tritonPackageManager.notifyPackagesChanged()

                    next(action)
                }

                is ObserveMapPackageList -> {
                    // The action is forwarded immediately, while the launched coroutine waits for
                    // the list result.
                    coroutineScope.launch {
                        fetchAndObserveEvents()
                    }

                    next(action)
                }

                is WaterInfoRequestAction -> {
                    // Disabled requests trigger no fetch and are only forwarded.
                    if (action.request.enabled) {
                        coroutineScope.launch { mapPackagesManager.fetchPackageList() }
                    }

                    next(action)
                }

                else -> {
                    next(action)
                }
            }
        }

    /**
     * When baseMapOnly is true, only the base map for the package id is downloaded. When it is
     * false, the full package is downloaded.
     */
    private suspend fun downloadOfflinePackage(
        action: DownloadOfflineMapPackage,
        offlineMapPackage: OfflineMapPackage,
    ) {
        val packageId = offlineMapPackage.id

        when (action.baseMapOnly) {
            true -> mapPackagesManager.downloadBaseMapPackage(packageId)

            false -> mapPackagesManager.downloadPackage(packageId)
        }
    }

    /**
     * Each cache step is wrapped separately, so a failure in evictAll is logged and directory
     * deletion is still attempted. An exception from tritonPackageManager.clear is not caught and
     * skips both cache steps. A false return from delete is not logged.
     */
    private suspend fun clearCache() {
        tritonPackageManager.clear()

        runCatching {
            cache.evictAll()
        }.onFailure { e ->
            Logger.error(e.toString())
        }

        runCatching {
            cache.directory.delete()
        }.onFailure { e ->
            Logger.error(e.toString())
        }
    }

    /**
     * The fetch is awaited first, then the coroutine suspends until the next list result event.
     * Events of other kinds are ignored.
     */
    private suspend fun fetchAndObserveEvents() {
        mapPackageManager.fetchPackageList()

        // Suspends until the package list has been updated or has failed to update
        mapPackageManager.event.first {
            it is MapPackagesManager.Event.ListUpdated ||
                it is MapPackagesManager.Event.ListFailed
        }
    }

    /**
     * Resolves the package covering the phone's last known location. If there is no location, it
     * cannot be converted, or no package covers it, the event is logged and dropped.
     */
    private suspend fun handlePackageEvent(
        event: MapPackagesManager.Event,
        observer: (Any) -> Any,
    ) {
        val lastLocation = phoneLocationProvider.lastLocation

        if (lastLocation == null) {
            Logger.info("OnMapPackageManagerEventReceived: unable to get last known location")

            return
        }

        val geoLocation = lastLocation.toLocationData()

        if (geoLocation == null) {
            Logger.info("OnMapPackageManagerEventReceived: unable to get last known location")

            return
        }

        val mp = mapPackagesManager.getPackageByLocation(geoLocation)

        if (mp == null) {
            Logger.info("OnMapPackageManagerEventReceived: failed to find package for $geoLocation")

            return
        }

        when (event) {
            // List results dispatch the located package whether the update succeeded or failed.
            MapPackagesManager.Event.ListUpdated,
            MapPackagesManager.Event.ListFailed,
            -> {
                observer(MapPackageAction(mp))
            }

            is MapPackagesManager.Event.PackageStatusChanged -> {
                // Example: the located package is "A". An event for "B" is ignored, while an event
                // for "A" or with an empty id dispatches A.
                if (event.packageId.isNotEmpty() && mp.id != event.packageId) {
                    // This event is about package for a different location

                    return
                }

                observer(MapPackageAction(mp))
            }
        }
    }

    /**
     * start() runs in its own coroutine, so event collection begins without waiting for it to
     * finish.
     */
    private fun observePackageEvents(observer: (Any) -> Any) {
        coroutineScope.launch {
            mapPackagesManager.start()
        }

        // Events are handled one at a time in the order the flow emits them.
        mapPackagesManager.event.onEach { event ->
            handlePackageEvent(event, observer)
        }.launchIn(coroutineScope)
    }
}
