/*
 * Runs the map package effects against fakes and checks which package events and actions reach a
 * recording store and which become calls on the package managers. The fake package manager knows
 * one package, Lithuania, which it finds from a box of coordinates, and it logs each call that
 * changes packages. The add-on manager only counts change notices, and the location source gives a
 * fixed position in Vilnius and no updates. With an unconfined scope, the effects' collectors run
 * inside dispatch and tryEmit, so each assertion can follow right after the event.
 */
package app.middleware

import android.location.Location
import app.event2.DownloadOfflineMapPackage
import app.event2.MapPackageAction
import app.event2.OnInit
import app.event2.OnPackagesChanged
import app.flow2.applyMiddleware
import app.flow2.createSyncStore
import app.geo2.GeoLocation
import app.location5.LocationSource
import app.scan.splitter.OfflineMapPackage
import app.scan.splitter.ScanScreenState
import eu.eldenia.app.feature.map.packages.MapPackagesManager
import eu.eldenia.app.feature.map.packages.MapPackagesManager.Event
import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage
import eu.eldenia.app.feature.triton.packages.PackageInfo
import eu.eldenia.app.feature.triton.packages.PackageManager
import eu.eldenia.app.feature.triton.packages.Region
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import okhttp3.Cache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MapPackagesEffectsTest {

    private val lithuania = MapPackage.Base("lt", "Lithuania")

    /** The packages of the world: Lithuania covers the phone's position, nothing else is known. */
    private class Packages(private val lithuania: MapPackage) : MapPackagesManager {
        // With no replay, an event emitted while nothing collects is dropped; the extra buffer
        // lets tryEmit succeed without suspending while a collector is busy.
        override val event = MutableSharedFlow<Event>(extraBufferCapacity = 8)
        // Each call that changes packages is logged as a word, followed by the id where there is
        // one, for the test to compare in order.
        val calls = mutableListOf<String>()
        override suspend fun start() { calls += "start" }
        override suspend fun stop() {}
        override suspend fun fetchPackageList() { calls += "fetch" }
        override suspend fun getAllPackages() = listOf(lithuania)
        override suspend fun getLocalPackages() = emptyList<MapPackage>()
        override suspend fun downloadPackage(packageId: String) { calls += "download $packageId" }
        // Returns the package only for its own id, so any other id gives null.
        override suspend fun getPackage(packageId: String) = lithuania.takeIf { it.id == packageId }
        override suspend fun getPackagesNamed(name: String) = emptyList<MapPackage>()
        override suspend fun removePackage(packageId: String) { calls += "remove $packageId" }
        // Latitude 53.9..56.5 and longitude 20.9..26.9 bound the package; the Vilnius position,
        // 54.6872 and 25.2797, falls inside both, so the phone's position resolves to Lithuania.
        override suspend fun getPackageByLocation(location: GeoLocation) =
            lithuania.takeIf { location.latitude in 53.9..56.5 && location.longitude in 20.9..26.9 }
        override suspend fun downloadBaseMapPackage(packageId: String) { calls += "download base $packageId" }
        override suspend fun isMapPackageDownloaded(location: GeoLocation) = false
        override suspend fun isAddonDownloaded(location: GeoLocation) = false
    }

    private class Addons : PackageManager() {
        /**
         * Counts calls to notifyPackagesChanged, the only effect the test checks on this manager.
         */
        var changes = 0
        override val event = emptyFlow<PackageManager.Event>()
        override fun registerOnChangeListener(listener: OnChangeListener) {}
        override fun unregisterOnChangeListener(listener: OnChangeListener) {}
        override fun notifyPackagesChanged() { changes++ }
        override suspend fun getDownloadedPackages() = emptyList<PackageInfo>()
        override suspend fun startPackageListDownload() {}
        override suspend fun downloadRegion(regionId: String) {}
        override suspend fun getAllRegions() = emptyList<Region>()
        override suspend fun getRegion(regionId: String): Region? = null
        override fun pauseDownloads() {}
        override suspend fun resumeDownloads() {}
        override suspend fun removeRegion(regionId: String) {}
        override suspend fun stop() {}
        override suspend fun purge() {}
    }

    /**
     * With no updates, only the last location, set to Vilnius, can place the phone.
     */
    private val vilnius = object : LocationSource {
        override fun getSource() = emptyFlow<Location>()
        override fun getLastLocation() = Location("gps").apply { latitude = 54.6872; longitude = 25.2797 }
    }

    @Test
    fun thePackageAtThePhonesPositionReachesTheStoreAndItsDownloadGoesToTheManager() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val packages = Packages(lithuania)
        val addons = Addons()
        // An OkHttp cache in the application's cache directory, capped at 1024 bytes.
        val cache = Cache(RuntimeEnvironment.getApplication().cacheDir.resolve("http"), 1024)
        val reduced = mutableListOf<Any>()
        val store = createSyncStore<ScanScreenState, Any>(
            reducer = { state, action -> reduced += action; state },
            initialValue = ScanScreenState(offlineMapPackage = OfflineMapPackage("lt", "Lithuania", 10, 0f)),
            observer = null,
        )
        // The same fake fills two parameter positions, so calls made in either role land in one
        // log.
        val effects = MapPackagesEffects(scope, packages, addons, packages, vilnius, cache)
        @Suppress("UNCHECKED_CAST")
        applyMiddleware(store as app.flow2.Store<Any?, Any>, effects.getFlow())

        store.dispatch(OnInit.INSTANCE)
        packages.event.tryEmit(Event.ListUpdated)
        // A status change of another country's package is not the one shown here.
        packages.event.tryEmit(Event.PackageStatusChanged("lv"))
        packages.event.tryEmit(Event.PackageStatusChanged("lt"))
        // ListUpdated and the "lt" status change each become a MapPackageAction of Lithuania,
        // since the phone is inside its box; the "lv" change adds nothing.
        assertEquals(listOf(OnInit.INSTANCE, MapPackageAction(lithuania), MapPackageAction(lithuania)), reduced)

        // The download and the change of packages are handled here; only the latter goes on.
        store.dispatch(DownloadOfflineMapPackage(true))
        store.dispatch(OnPackagesChanged)
        // Only start and the base package download of "lt" were called; no list fetch was made.
        assertEquals(listOf("start", "download base lt"), packages.calls)
        // OnPackagesChanged produced exactly one change notice on the add-on manager.
        assertEquals(1, addons.changes)
        assertEquals(OnPackagesChanged, reduced.last())
        scope.cancel()
    }
}
