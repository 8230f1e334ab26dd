/*
 * Gathers the checks behind the missing-map-package toast: dismissal today, connectivity, map and
 * add-on presence for a location, the bathymetry feature, and map-to-geographic conversion. It
 * only delegates to its collaborators and makes no decision itself.
 */
package eu.eldenia.app.feature.map.toast

import com.rallevia.core.MapPos
import eu.eldenia.app.feature.map.packages.MapPackagesManager
import eu.eldenia.app.feature.map.provider.ProjectionProvider
import eu.eldenia.app.modules.datasession.location.Location
import eu.eldenia.app.modules.system.network.connection.ConnectionUtils
import eu.eldenia.app.quicksettings.AppSettings
import eu.eldenia.core.client.ClientConfig
import eu.eldenia.core.client.ClientIdRepository
import java.util.Calendar
import kotlinx.coroutines.runBlocking

class MissingMapPackageToastModel(
    private val appSettings: AppSettings,
    private val connectionUtils: ConnectionUtils,
    private val mapPackagesManager: MapPackagesManager,
    private val clientIdRepository: ClientIdRepository,
    private val projectionProvider: ProjectionProvider
) {

    /**
     * Kept as a timestamp: true saves the current time and false saves 0. On reading, 0 or a
     * negative value means never shown.
     */
    internal var toastWasDisplayedToday: Boolean
        get() = appSettings.lastToastTime()
            .let { time ->
                if (time <= 0) return@let false
                val lastDisplayed = Calendar.getInstance().apply {
                    timeInMillis = time }
                val now = Calendar.getInstance()
                // Year and day of year are compared in the default time zone, so a dismissal at
                // 23:59 no longer counts one minute later.
                lastDisplayed.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && lastDisplayed.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
            }
        set(value) {
            appSettings.setLastToastTime(when (value) {
                true -> System.currentTimeMillis()
                false -> 0L
            })
        }

    internal suspend fun isMapDownloadedForPosition(location: Location?): Boolean =
        mapPackagesManager.isMapPackageDownloaded(location)

    internal suspend fun isMapAddonDownloadedForPosition(location: Location?): Boolean =
        mapPackagesManager.isAddonDownloaded(location)

    /**
     * Blocks the calling thread until the feature lookup finishes, and any failed result reads as
     * disabled.
     */
    internal fun isGlobalBathymetryEnabled(): Boolean =
        runBlocking { clientIdRepository.getFeature(ClientConfig.Feature.GlobalBathymetry).isSuccess }

    internal fun isOnline(): Boolean =
        connectionUtils.isConnected()


    /**
     * The projection's x and y go into Location's constructor in that order.
     */
    internal fun convertMapPosToLocation(mapPos: MapPos): Location =
        projectionProvider.getProjection()
            .toLatLong(mapPos.x, mapPos.y)
            .let { Location(it.x, it.y) }

}
