/*
 * Tests MapPackagesManagerImpl built offline: Dispatchers.Unconfined, a new rallevia
 * PackageManager, a Regions fake as the triton side, a registrar with no features, EPSG4326 as the
 * projection, and a NetworkState with no active network or wifi. The list test fetches and takes
 * the first event the manager emits, which depends on whether the triton side knows any region.
 * The other tests check that download and remove reach the triton side by id, and that starting
 * twice still relays each region status change once.
 */
package eu.eldenia.app.feature.map.packages

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import app.clientid.ClientIdInfo
import app.clientid.DeviceRegistrar
import app.device2.NetworkState
import app.storage.DeviceTypeDetector
import com.rallevia.projections.EPSG4326
import connectivity.ConnectionSource
import eu.eldenia.app.feature.triton.packages.PackageInfo
import eu.eldenia.app.feature.triton.packages.Region
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import map.elements.ProjectionProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import eu.eldenia.app.feature.triton.packages.PackageManager as TritonPackageManager

@RunWith(RobolectricTestRunner::class)
class MapPackagesManagerImplTest {

    /** The addon (triton) side: keeps the regions it is given and the ids it is asked for. */
    private class Regions(var regions: List<Region>) : TritonPackageManager() {
        /**
         * Region ids passed to downloadRegion, in call order.
         */
        val downloaded = mutableListOf<String>()
        val removed = mutableListOf<String>()
        /**
         * No replay and no buffer: an emit with no subscriber is dropped, so a status change is
         * relayed only if start has already subscribed.
         */
        override val event = MutableSharedFlow<Event>()
        override fun registerOnChangeListener(listener: OnChangeListener) = Unit
        override fun unregisterOnChangeListener(listener: OnChangeListener) = Unit
        override fun notifyPackagesChanged() = Unit
        override suspend fun getDownloadedPackages(): List<PackageInfo> = emptyList()
        override suspend fun startPackageListDownload() = Unit
        override suspend fun downloadRegion(regionId: String) { downloaded += regionId }
        override suspend fun getAllRegions(): List<Region> = regions
        /**
         * The region with that id, or null when none of the given regions has it.
         */
        override suspend fun getRegion(regionId: String): Region? = regions.find { it.id == regionId }
        override fun pauseDownloads() = Unit
        override suspend fun resumeDownloads() = Unit
        override suspend fun removeRegion(regionId: String) { removed += regionId }
        override suspend fun stop() = Unit
        override suspend fun purge() = Unit
    }

    /**
     * Never connected and lists no devices, so wifi adds nothing to the offline NetworkState.
     */
    private object NoWifi : ConnectionSource {
        override fun disconnect() = Unit
        override fun getDevices(): Collection<*> = emptyList<Any>()
        override fun startListening() = emptyFlow<Nothing>()
        override val isConnected = false
        override val name: String? = null
        override val address: String? = null
    }

    /**
     * Device limit not reached; getFeature always fails with a NoSuchElementException naming the
     * id asked.
     */
    private object NoFeatures : DeviceRegistrar {
        override suspend fun clearCachedMetaData() = Unit
        override suspend fun clearFeatureProperties(specialClientId: ClientIdInfo.SpecialClientId) = Result.success(Unit)
        override val deviceLimitHasBeenReached = false
        override suspend fun getFeature(specialClientId: ClientIdInfo.SpecialClientId) =
            Result.failure<ClientIdInfo.Feature>(NoSuchElementException(specialClientId.name))
        override suspend fun getInfo() = Result.success(ClientIdInfo.EMPTY)
        override suspend fun register() = Result.success(Unit)
        override suspend fun purge() = Unit
    }

    private fun offlineManager(regions: Regions): MapPackagesManagerImpl {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Sets the shared Robolectric ConnectivityManager to no active network before NetworkState
        // is built on it.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val network = NetworkState(
            connectivity,
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager,
            NoWifi,
            DeviceTypeDetector(),
        )
        return MapPackagesManagerImpl(
            Dispatchers.Unconfined,
            com.rallevia.packagemanager.PackageManager(),
            regions,
            NoFeatures,
            ProjectionProvider { EPSG4326() },
            network,
        )
    }

    /**
     * Returns the first event after one fetchPackageList call.
     */
    private fun listEventAfterFetch(manager: MapPackagesManagerImpl) = runBlocking {
        // UNDISPATCHED starts first() at once, so it subscribes to manager.event before
        // fetchPackageList can emit.
        val event = async(start = CoroutineStart.UNDISPATCHED) { manager.event.first() }
        manager.fetchPackageList()
        event.await()
    }

    @Test
    fun offlineTheListComesFromTheRegionsAlreadyKnown() {
        // With no region known offline the list fails; with Region.WORLD known it counts as
        // updated.
        assertEquals(MapPackagesManager.Event.ListFailed, listEventAfterFetch(offlineManager(Regions(emptyList()))))
        assertEquals(MapPackagesManager.Event.ListUpdated, listEventAfterFetch(offlineManager(Regions(listOf(Region.WORLD)))))
    }

    @Test
    fun downloadingAndRemovingAPackageReachItsRegion() = runBlocking {
        val regions = Regions(emptyList())
        val manager = offlineManager(regions)

        // Downloading "lt" and removing "lv" pass those ids to the triton side unchanged.
        manager.downloadPackage("lt")
        manager.removePackage("lv")

        assertEquals(listOf("lt"), regions.downloaded)
        assertEquals(listOf("lv"), regions.removed)
    }

    @Test
    fun aRegionStatusChangeIsToldOnceAfterTheSplashAndTheMapBothStartTheManager() = runBlocking {
        val regions = Regions(emptyList())
        val manager = offlineManager(regions)
        val told = mutableListOf<MapPackagesManager.Event>()
        val listening = launch(Dispatchers.Unconfined) { manager.event.collect { told += it } }

        // Started twice, as by splash and map; the test expects no second relay of the same
        // change.
        manager.start()
        manager.start()
        // Emitted after both starts, when the manager has already subscribed to the triton events.
        regions.event.emit(TritonPackageManager.Event.RegionStatusChanged("lt"))

        // Waits up to five seconds for the first event.
        withTimeout(5_000) { while (told.isEmpty()) delay(10) }
        // Extra time so a duplicate event would arrive before the list is checked.
        delay(200)
        // runBlocking waits for its child coroutines, so the collector is cancelled before the
        // block ends.
        listening.cancel()
        assertEquals(listOf(MapPackagesManager.Event.PackageStatusChanged("lt")), told)
    }
}
