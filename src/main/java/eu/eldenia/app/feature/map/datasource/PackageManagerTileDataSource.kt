/*
 * Serves map tiles by trying a fallback handler first, then a small cache of package handlers,
 * then a newly opened downloaded package that covers the tile, and returns an empty tile if all of
 * them fail. Package handlers read tiles from an MBTiles database, and the online handler fetches
 * them through the tile API and records the response's max-age. The cache is a deque guarded by
 * this instance's lock, with the newest entry first. Some client-id and database errors deactivate
 * the source, with an optional purge. After that, package changes no longer clear the cache or
 * reactivate it.
 */
package eu.eldenia.app.feature.map.datasource

import app.device2.NetworkState
import app.error2.NoInternetConnectionFailure
import app.error2.UnknownFailure
import com.rallevia.core.BinaryData
import com.rallevia.core.MapTile
import com.rallevia.datasources.TileDataSource
import com.rallevia.datasources.components.TileData
import logging.Logger
import eu.eldenia.app.feature.triton.api.TritonMapTilesApi
import eu.eldenia.app.feature.triton.packages.Bounds
import eu.eldenia.app.feature.triton.packages.PackageFormat
import eu.eldenia.app.feature.triton.packages.PackageInfo
import eu.eldenia.app.feature.triton.packages.PackageLayer
import eu.eldenia.app.feature.triton.packages.PackageManager
import eu.eldenia.app.feature.triton.tiles.database.MBTilesDatabase
import eu.eldenia.core.clientId.error.ClientIdError
import java.util.Deque
import java.util.LinkedList
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import maintenance.CacheCleaner
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call

internal class PackageManagerTileDataSource(
    val packageManager: PackageManager,
    private val mapPackageTilesHandlerFactory: MapPackageTilesHandlerFactory,
    private val fallBackPackageTilesHandler: MapTilesHandler,
    private val cacheCleaner: CacheCleaner,
) : TileDataSource(),
    PackageManager.OnChangeListener {
    companion object {
        private const val DEFAULT_MIN_ZOOM = 0
        private const val DEFAULT_MAX_ZOOM = 24

        /**
         * At most four package handlers stay open. Adding a fifth finishes and drops the oldest
         * one.
         */
        private const val CACHE_CAPACITY = 4
    }

    private val cache: Deque<MapTilesHandler> = LinkedList()

    /**
     * Set to false only by deactivate. Nothing in this class sets it back, so every later loadTile
     * returns an empty tile.
     */
    private var isActive = true

    init {
        // delete() undoes this registration. onPackagesChanged drops the cached handlers so they
        // are reopened from the current packages.
        packageManager.registerOnChangeListener(this)
    }

    class MapPackageTilesHandler(override val bounds: Bounds, private val storage: MBTilesDatabase) : MapTilesHandler {

        /**
         * Read once when the handler is built, so the zoom limits reflect the database as it was
         * at that time.
         */
        private val metadata = storage.metadataDao().metadata

        override fun finish(): Result<Unit> = runCatching {
            storage.close()
        }

        override val minZoom: Int get() = metadata.minZoom ?: DEFAULT_MIN_ZOOM

        override val maxZoom: Int get() = metadata.maxZoom ?: DEFAULT_MAX_ZOOM

        override fun loadTile(tile: MapTile?): Result<TileData> = runCatching {
            val pos = tile!!.pos
            // A tile outside the bounds or below minZoom fails with NoSuchElementException, so the
            // caller moves on to its next source.
            if (!bounds.contains(pos.x, pos.y)) throw NoSuchElementException()

            if (tile.zoom < minZoom) throw NoSuchElementException()

            when {
                // Above maxZoom the handler succeeds with an empty tile flagged replaceWithParent
                // instead of failing.
                tile.zoom > maxZoom -> MapTilesHandler.createEmptyTileData(true)
                else -> {
                    // MBTiles rows are stored in TMS order, so the y index is flipped
                    val image = storage.tileDataDao().getTileData(tile.zoom, tile.x, tile.reversedY)

                    TileData(if (image != null) BinaryData(image) else BinaryData()).apply {
                        // A missing row asks for the parent only above minZoom. At minZoom the
                        // flag stays false.
                        replaceWithParent = image == null && tile.zoom > minZoom
                    }
                }
            }
        }
    }

    class OnlineTilesHandler(
        private val layer: PackageLayer,
        private val format: PackageFormat,
        private val mapTilesApi: TritonMapTilesApi,
        private val connectionUtils: NetworkState
    ) : MapTilesHandler {

        /**
         * Holds the request in flight so finish() can cancel it. It is reset to null once execute
         * returns.
         */
        private var call: Call<ResponseBody>? = null

        override val maxZoom: Int get() = DEFAULT_MAX_ZOOM

        override val minZoom: Int get() = 0

        override val bounds: Bounds get() = Bounds.WORLD

        /**
         * For example, max-age=3600 gives 3,600,000 ms. Without a max-age directive, OkHttp
         * reports -1, which gives -1000.
         */
        private fun getMaxAgeFromHTTPHeaders(headers: Headers): Long = CacheControl.parse(headers)
            .maxAgeSeconds
            .toLong()
            .let { TimeUnit.SECONDS.toMillis(it) }

        override fun finish(): Result<Unit> = runCatching {
            call?.cancel()
            call = null
        }

        override fun loadTile(tile: MapTile?): Result<TileData> = runCatching {
            // Fails before any request is built when the device is not connected outside a trusted
            // Wi-Fi.
            if (!connectionUtils.isConnectedOutsideTrustedWifi) throw NoInternetConnectionFailure

            val call = when (layer) {
                // Low zoom water tiles are served from the global vector layer
                is PackageLayer.Water -> when {
                    // A null tile on the water layer gives no call, which later fails as
                    // UnknownFailure.
                    tile == null -> null
                    // For example, zoom 12 is taken from the Global layer in vector format,
                    // whatever format this handler has. Zoom 13 and above use the water endpoint.
                    tile.zoom < 13 -> mapTilesApi.getTile(PackageLayer.Global.value, tile.x, tile.y, tile.zoom, PackageFormat.Vector.value)
                    else -> mapTilesApi.getWaterTile(tile.x, tile.y, tile.zoom, format.value)
                }
                else -> mapTilesApi.getTile(layer.value, tile!!.x, tile.y, tile.zoom, format.value)
            }.also {
                this.call = it
            }

            val response = call?.execute().also {
                this.call = null
            }

            if (response == null || !response.isSuccessful) throw UnknownFailure(Throwable(response?.errorBody()?.string() ?: "Unknown error"))

            val bytes = response.body()?.bytes()

            bytes?.let {
                TileData(BinaryData(it)).apply {
                    maxAge = getMaxAgeFromHTTPHeaders(response.headers())
                    // An empty body still succeeds, flagged replaceWithParent. A null body fails
                    // with NullPointerException.
                    replaceWithParent = it.isEmpty()
                }
            } ?: throw NullPointerException()
        }
    }

    /**
     * Stops change callbacks before finishing every cached handler, and only then deletes the base
     * source.
     */
    override fun delete() {
        packageManager.unregisterOnChangeListener(this)
        clearCache()

        super.delete()
    }

    override fun loadTile(tile: MapTile?): TileData = when {
        !isActive -> MapTilesHandler.createEmptyTileData(replaceWithParent = false)

        else -> runBlocking {
            // A Forbidden or Conflict failure from the fallback deactivates the source with a
            // purge. This call still goes on to the package fallbacks.
            var result = fallBackPackageTilesHandler.loadTile(tile).also { it.exceptionOrNull()?.also(::checkForCriticalRemoteFailures) }

            // Fall back to a cached package handler covering the tile
            if (result.isFailure) {
                result = runCatching {
                    synchronized(this@PackageManagerTileDataSource) {
                        // Only the first cached handler whose bounds contain the tile's position
                        // is asked. If it fails, getOrNull gives null and !! turns that into a
                        // failure, so the download lookup runs next.
                        cache.find { it.bounds.contains(tile!!.pos.x, tile.pos.y) }?.loadTile(tile)?.getOrNull()
                    }!!
                }
            }

            // Fall back to a downloaded package covering the tile
            if (result.isFailure) {
                result = runCatching {
                    val packageInfo = findPackageForTile(tile).getOrThrow()
                    val packageHandler = mapPackageTilesHandlerFactory.create(packageInfo)

                    synchronized(this@PackageManagerTileDataSource) {
                        // The handler is cached before the tile is read, so it stays cached even
                        // if this read fails.
                        cachePackageHandler(packageHandler)

                        packageHandler.loadTile(tile)
                    }.getOrThrow()
                }
            }

            // Only the last step's failure is checked for local critical errors. Failures from
            // earlier steps have been replaced by then.
            result.exceptionOrNull()?.also(::checkForCriticalLocalFailures)

            result.getOrNull() ?: MapTilesHandler.createEmptyTileData(replaceWithParent = false)
        }
    }

    private fun findPackageForTile(tile: MapTile?): Result<PackageInfo> = runBlocking {
        runCatching {
            val pos = tile!!.pos
            // Takes the first downloaded package containing the tile's north-west corner. If none
            // matches, first() throws and the failure is captured.
            packageManager.getDownloadedPackages().first { it.bounds.contains(pos.x, pos.y) }
        }
    }

    @Synchronized
    private fun clearCache() {
        try {
            while (cache.isNotEmpty()) {
                // The Result from finish is ignored. Anything thrown stops the draining and is
                // logged, and the remaining handlers stay in the deque.
                cache.pop().finish()
            }
        } catch (exception: Throwable) {
            Logger.instance.error(exception)
        }
    }

    private fun cachePackageHandler(handler: MapTilesHandler?) {
        if (handler == null) return

        if (cache.size >= CACHE_CAPACITY) {
            // Evicts the oldest handler, at the tail, and closes it.
            cache.removeLast().finish()
        }

        cache.addFirst(handler)
    }

    private fun checkForCriticalLocalFailures(throwable: Throwable) {
        // Expired deactivates with a purge. NotFound, KeyNotPresent, RequiresValidation and an
        // unreadable database deactivate without one.
        when (throwable) {
            is ClientIdError.Feature.Expired -> deactivate(withPurge = true)

            is ClientIdError.Feature.NotFound,
            is ClientIdError.Feature.KeyNotPresent,
            is ClientIdError.Feature.RequiresValidation,
            is UnreadableDatabaseError,
            -> deactivate(withPurge = false)

            else -> {}
        }
    }

    private fun checkForCriticalRemoteFailures(throwable: Throwable) {
        Logger.instance.debug("checkForCriticalRemoteFailures() called with: throwable = $throwable")

        if (throwable is ClientIdError.Forbidden || throwable is ClientIdError.Conflict) {
            deactivate(withPurge = true)
        }
    }

    private fun deactivate(withPurge: Boolean) {
        Logger.instance.debug("deactivate() called with: purge = [$withPurge], isActive = [$isActive]")

        // Makes deactivation happen once, so the purge and the notification are not repeated.
        if (!isActive) return

        isActive = false
        clearCache()
        fallBackPackageTilesHandler.finish()

        if (withPurge) {
            runBlocking {
                cacheCleaner.purge()
            }
        }

        // Tells listeners that tiles changed, so the tiles are requested again and now come back
        // empty.
        notifyTilesChanged(true)
    }

    override fun onPackagesChanged() {
        Logger.instance.debug("onPackagesChanged() called. isActive = [$isActive]")

        if (!isActive) return

        isActive = true
        // Drops the open package handlers so the next loads look up the current downloaded
        // packages.
        clearCache()
        notifyTilesChanged(true)
    }
}
