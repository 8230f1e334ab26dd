/*
 * Serves point-of-interest map tiles by handing each request to a MapTilesHandler and blocking the
 * caller until it answers. Any handler failure becomes an empty tile. A Forbidden or Conflict
 * client id error switches the source off for good: it finishes the handler, refreshes the map,
 * and serves only empty tiles after that. While active, package changes also refresh the map.
 * PoiTilesHandler fetches one tile per HTTP call and keeps the call in progress so finish can
 * cancel it.
 */
package eu.eldenia.app.feature.map.datasource

import logging.Logger
import eu.eldenia.app.feature.ebisu.EbisuMapTilesApi
import eu.eldenia.app.feature.triton.packages.Bounds
import eu.eldenia.app.feature.triton.packages.PackageManager
import eu.eldenia.core.clientId.error.ClientIdError
import com.rallevia.core.BinaryData
import com.rallevia.core.MapTile
import com.rallevia.datasources.TileDataSource
import com.rallevia.datasources.components.TileData
import kotlinx.coroutines.runBlocking
import maintenance.NetworkAvailabilityTracker
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call
import java.util.concurrent.TimeUnit

internal class PopularSpotsTileDataSource(
    private val packageManager: PackageManager,
    private val defaultHandler: MapTilesHandler
) : TileDataSource(), PackageManager.OnChangeListener {

    /**
     * Once false, loadTile answers with an empty tile without calling the handler, and
     * onPackagesChanged stops refreshing.
     */
    private var isActive: Boolean = true

    init {
        // Paired with the unregister in delete; until delete runs, the package manager keeps a
        // reference to this source.
        packageManager.registerOnChangeListener(this)
    }

    /**
     * Stops all further tile requests once the client id is rejected as forbidden or conflicting.
     */
    private fun checkForCriticalRemoteFailures(throwable: Throwable) {
        Logger.instance.log("checkForCriticalRemoteFailures() called with: throwable = $throwable")
        // Any other error is only logged; loadTile still turns it into an empty tile.
        if (throwable is ClientIdError.Forbidden || throwable is ClientIdError.Conflict) {
            deactivate()
        }
    }

    @Synchronized
    private fun deactivate() {
        Logger.instance.log("deactivate() called with: isActive = [$isActive]")
        // Several failing tiles can report at once, so with @Synchronized this guard makes finish
        // and the refresh run only once.
        if (!isActive) return
        isActive = false
        defaultHandler.finish()
        // Reloads the visible tiles, which now come back empty.
        notifyTilesChanged(true)
    }

    override fun delete() {
        packageManager.unregisterOnChangeListener(this)
        super.delete()
    }

    override fun loadTile(mapTile: MapTile?): TileData {
        // Blocks the calling tile thread, and the handler's loadTile blocks too while it runs its
        // HTTP call.
        return runBlocking {
            if (!isActive) {
                return@runBlocking MapTilesHandler.createEmptyTileData(false)
            }
            // A failure is checked for client id errors first, then replaced by an empty tile.
            defaultHandler.loadTile(mapTile)
                .onFailure(::checkForCriticalRemoteFailures)
                .getOrDefault(MapTilesHandler.createEmptyTileData(false))
        }
    }

    override fun onPackagesChanged() {
        Logger.instance.log("onPackagesChanged() called. isActive = [$isActive]")
        if (!isActive) return
        isActive = true
        notifyTilesChanged(true)
    }

    private companion object {
        const val DEFAULT_MAX_ZOOM = 24
        const val DEFAULT_MIN_ZOOM = 13
    }

    class PoiTilesHandler(
        private val poiType: PoiType,
        private val mapTilesApi: EbisuMapTilesApi,
        private val networkAvailabilityTracker: NetworkAvailabilityTracker
    ) : MapTilesHandler {

        /**
         * Holds the request in progress so finish, called from another thread, can cancel it.
         */
        private var call: Call<ResponseBody>? = null

        enum class PoiType {
            BoatRamp,
            OnShoreFishingSpot
        }

        /**
         * Gives the tile-type segment passed to getTile for each request.
         */
        private fun getValue(type: PoiType) =
            when (type) {
                PoiType.BoatRamp -> "boat-ramp"
                PoiType.OnShoreFishingSpot -> "onshore-fishing"
            }

        override val bounds: Bounds get() = Bounds.WORLD

        override val minZoom: Int get() = DEFAULT_MIN_ZOOM

        override val maxZoom: Int get() = DEFAULT_MAX_ZOOM

        override fun finish(): Result<Unit> {
            return runCatching {
                call?.cancel()
                call = null
            }
        }

        private fun getMaxAgeFromHTTPHeaders(headers: Headers): Long {
            val cacheControl = CacheControl.parse(headers)
            // For example, "max-age=60" gives 60000 ms; with no max-age, OkHttp reports -1
            // seconds, so the result is -1000.
            return TimeUnit.SECONDS.toMillis(cacheControl.maxAgeSeconds.toLong())
        }

        override fun loadTile(mapTile: MapTile?): Result<TileData> {
            return runCatching {
                when {
                    // When offline, the handler returns an empty tile and makes no request.
                    !networkAvailabilityTracker.availability.isAvailable ->
                        MapTilesHandler.createEmptyTileData(false)

                    // A zoom of 12 or 25 falls outside 13..24 and gives an empty tile; a null
                    // mapTile throws here and becomes a failed Result.
                    mapTile!!.zoom !in minZoom..maxZoom ->
                        MapTilesHandler.createEmptyTileData(false)
                    else -> {
                        val tileCall = mapTilesApi.getTile(getValue(poiType), mapTile.x, mapTile.y, mapTile.zoom)
                        call = tileCall
                        val response = tileCall.execute()
                        // Clears the field only if it still holds this call, so it leaves a newer
                        // request or finish's reset alone.
                        synchronized(this) { if (call === tileCall) call = null }
                        when {
                            // An unsuccessful response or a missing body ends in
                            // createEmptyTileData(true), while the offline and out-of-range cases
                            // pass false.
                            response?.isSuccessful == true ->
                                response.body()?.bytes()?.let { bytes ->
                                    TileData(BinaryData(bytes)).apply {
                                        maxAge = getMaxAgeFromHTTPHeaders(response.headers())
                                        // An empty body asks the map to draw the parent tile in
                                        // place of this one.
                                        replaceWithParent = bytes.isEmpty()
                                    }
                                }
                            else -> null
                        } ?: MapTilesHandler.createEmptyTileData(true)
                    }
                }
            }
        }
    }
}
