/*
 * Tests PackageManagerTileDataSource with a loopback server that answers every /v1/ path with four
 * fixed bytes and a 60 second max-age, and records those paths. dataSource gives it package
 * managers with nothing downloaded, an empty tiles handler factory and an online handler for one
 * layer, built on a real NetworkState over Robolectric's system services and the tiles API from
 * TritonApiModule. One test checks the bytes, max-age and which layer path each tile is fetched
 * from; the other turns the network off and expects an empty tile with no request.
 */
package eu.eldenia.app.feature.map.datasource

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import app.device2.NetworkState
import app.network2.BaseUrlSetting
import app.storage.DeviceTypeDetector
import com.rallevia.core.MapTile
import connectivity.WifiMonitor
import eu.eldenia.app.feature.triton.injection.TritonApiModule
import eu.eldenia.app.feature.triton.packages.PackageFormat
import eu.eldenia.app.feature.triton.packages.PackageInfo
import eu.eldenia.app.feature.triton.packages.PackageLayer
import eu.eldenia.app.feature.triton.packages.PackageManager
import eu.eldenia.app.feature.triton.packages.Region
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import maintenance.CacheCleaner
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Collections
import testing.LoopbackServer
import testing.LoopbackServer.Reply

/**
 * The map's online tile source, wired as the map module wires it: the triton tiles API (pointed at
 * a loopback server through BaseUrlSetting, which answers the tile paths only: the application
 * fetches its onboarding package at start) behind the online handler, and the triton packages
 * as the fallback.
 */
@RunWith(RobolectricTestRunner::class)
class PackageManagerTileDataSourceTest {

    /**
     * Synchronized because the server adds paths on its own threads while the test reads the list.
     */
    private val requested = Collections.synchronizedList(mutableListOf<String>())
    private val tileBytes = byteArrayOf(1, 2, 3, 4)
    private lateinit var server: LoopbackServer
    private lateinit var application: Application

    @Before
    fun startServer() {
        // Other paths get null, so only tile requests end up in requested.
        server = LoopbackServer { request ->
            if (request.path.startsWith("/v1/")) {
                requested += request.path
                // max-age is in seconds; the first test expects 60 to come back as maxAge 60_000
                // ms.
                Reply(tileBytes, headers = mapOf("Cache-Control" to "max-age=60"))
            } else {
                null
            }
        }
        System.setProperty(BaseUrlSetting.PROPERTY, server.url)
        application = ApplicationProvider.getApplicationContext()
    }

    @After
    fun stopServer() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        // Property cleared and server closed after each test so neither reaches the next one.
        server.close()
    }

    private fun dataSource(layer: PackageLayer): PackageManagerTileDataSource {
        // Robolectric's ConnectivityManager; the offline test empties its active network before
        // calling dataSource.
        val connectivity = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = NetworkState(
            connectivity,
            application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager,
            WifiMonitor(connectivity, application.getSystemService(Context.WIFI_SERVICE) as WifiManager),
            DeviceTypeDetector(),
        )
        // The tiles API is built here, after the @Before set BaseUrlSetting, so its requests go to
        // the loopback server.
        val api = TritonApiModule.provideTritonMapTilesApi(OkHttpClient())
        // Both package managers are NoPackages, so nothing can be served from a downloaded
        // package.
        return PackageManagerTileDataSource(
            NoPackages(),
            EmptyMapPackageTilesHandlerFactory,
            PackageManagerTileDataSource.OnlineTilesHandler(layer, PackageFormat.Vector, api, network),
            NoPackages(),
        )
    }

    @Test
    fun anOnlineTileIsServedWithItsMaxAgeAndLowZoomWaterComesFromTheGlobalLayer() {
        // The numbers of the MapTile appear in the request path in the same order, 3/5/4.
        val global = dataSource(PackageLayer.Global).loadTile(MapTile(3, 5, 4, 0))

        assertArrayEquals(tileBytes, global.data.data)
        // 60 seconds from the header as milliseconds.
        assertEquals(60_000L, global.maxAge)
        assertFalse(global.isReplaceWithParent)

        // On the Water layer, 10 as the third number is still fetched from the global path, while
        // 13 goes to the waters path.
        dataSource(PackageLayer.Water).loadTile(MapTile(3, 5, 10, 0))
        dataSource(PackageLayer.Water).loadTile(MapTile(3, 5, 13, 0))
        assertEquals(
            listOf("/v1/tile/global/3/5/4.vector", "/v1/tile/global/3/5/10.vector", "/v1/waters/tile/3/5/13.vector"),
            requested.toList(),
        )
    }

    @Test
    fun offlineWithNoDownloadedPackageTheTileIsEmptyAndNothingIsRequested() {
        val connectivity = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, so the data source must treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val tile = dataSource(PackageLayer.Global).loadTile(MapTile(3, 5, 4, 0))

        // With no network and no package, the tile has no bytes and is not sent to its parent
        // tile.
        assertEquals(0, tile.data.data.size)
        assertFalse(tile.isReplaceWithParent)
        assertEquals(emptyList<String>(), requested.toList())
    }

    /** A triton package manager that has downloaded nothing. */
    private class NoPackages : PackageManager() {
        override val event: Flow<Event> = emptyFlow()
        override fun registerOnChangeListener(listener: OnChangeListener) {}
        override fun unregisterOnChangeListener(listener: OnChangeListener) {}
        override fun notifyPackagesChanged() {}
        /**
         * Nothing downloaded, so the fallback has no tile to give.
         */
        override suspend fun getDownloadedPackages(): List<PackageInfo> = emptyList()
        override suspend fun startPackageListDownload() {}
        override suspend fun downloadRegion(regionId: String) {}
        override suspend fun getAllRegions(): List<Region> = emptyList()
        override suspend fun getRegion(regionId: String): Region? = null
        override fun pauseDownloads() {}
        override suspend fun resumeDownloads() {}
        override suspend fun removeRegion(regionId: String) {}
        override suspend fun stop() {}
        override suspend fun purge() {}
    }
}
