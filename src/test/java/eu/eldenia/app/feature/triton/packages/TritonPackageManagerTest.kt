/*
 * Exercises the Triton package manager with its real Room-backed repository, file manager and
 * OkHttp download manager, pointed through a system property at a loopback server. Each test
 * builds a manager over a fresh store seeded with region "lt" holding global packages 1 and 2,
 * then checks a region download, a download asked for after stop, region lookup by package, or a
 * water-layer package read back. Device features and external regions are replaced by empty
 * objects.
 */
package eu.eldenia.app.feature.triton.packages

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.clientid.ClientIdInfo
import app.clientid.DeviceRegistrar
import app.network2.BaseUrlSetting
import eu.eldenia.app.feature.triton.injection.TritonApiModule
import eu.eldenia.app.feature.triton.injection.TritonPackagesModule
import eu.eldenia.app.feature.triton.packages.database.room.SimplePackageManagerDatabaseFactory
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LoopbackServer
import testing.LoopbackServer.Reply

@RunWith(RobolectricTestRunner::class)
class TritonPackageManagerTest {

    /** The maps service's package download, on loopback: each package's file is its path. */
    private val server = LoopbackServer { request -> Reply(request.path.toByteArray()) }

    /**
     * A registrar with no features: getFeature fails with NoSuchElementException naming the client
     * id, and the other calls succeed or do nothing.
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

    /**
     * Reports a count of zero and no regions.
     */
    private object NoCartoRegions : ExternalRegionsProvider() {
        override val count = 0L
        override val regions = emptyList<Region>()
    }

    /**
     * Clears the base URL property so it does not carry into later tests in the same JVM, then
     * closes the server.
     */
    @After
    fun stopServer() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
    }

    private lateinit var repository: PackagesRepositoryImpl
    private lateinit var files: PackageFileManagerImpl

    /** A manager on [dispatcher] over a new package store that holds region "lt", packages 1 and 2. */
    private suspend fun managerWithRegion(dispatcher: CoroutineDispatcher): TritonPackageManager {
        // Set before the API is provided below, so that it can pick up the loopback address.
        System.setProperty(BaseUrlSetting.PROPERTY, server.url)
        val application = ApplicationProvider.getApplicationContext<Application>()
        val database = TritonPackagesModule.providePackageInfoDatabase(SimplePackageManagerDatabaseFactory(application))
        val client = OkHttpClient()
        // The repository and file manager are kept in fields so the tests can inspect stored state
        // after the manager has worked.
        repository = PackagesRepositoryImpl(
            Dispatchers.IO,
            TritonPackagesModule.provideMetadataDao(database),
            TritonPackagesModule.providePackagesDao(database),
            TritonPackagesModule.provideRegionsDao(database),
            TritonApiModule.provideTritonMapPackagesApi(client),
        )
        files = PackageFileManagerImpl(application)
        val manager = TritonPackageManager(
            dispatcher, Dispatchers.IO, repository, DownloadManagerImpl(client, files), NoCartoRegions, files, NoFeatures,
        )
        val bounds = Bounds.create(20.0, 54.0, 21.0, 55.0)
        val packages = listOf(1L, 2L).map {
            PackageInfo(it, PackageLayer.Global, 3, "lake $it", 5L, null, bounds, PackageStatus.Available)
        }
        // getOrThrow makes a failed insert fail the test here rather than in a later assertion.
        repository.addPackages(packages).getOrThrow()
        repository.addRegion(Region("lt", "Lithuania", null, bounds, 10L, RegionStatus.Available, listOf(1L, 2L))).getOrThrow()
        return manager
    }

    /**
     * Polls the stored region every 50 ms because the download runs in coroutines the manager
     * launches; withTimeout throws after 30 s and so fails the test.
     */
    private suspend fun awaitRegionDownloaded() = withTimeout(30_000) {
        while (repository.getRegion("lt").getOrThrow().status != RegionStatus.Downloaded) delay(50)
    }

    @Test
    fun downloadingARegionFetchesEachOfItsPackagesAndMarksItDownloaded() = runBlocking {
        val manager = managerWithRegion(Dispatchers.IO)

        manager.downloadRegion("lt")

        awaitRegionDownloaded()
        val downloaded = repository.getPackages(listOf(1L, 2L)).getOrThrow()
        assertEquals(listOf(PackageStatus.Downloaded, PackageStatus.Downloaded), downloaded.map { it.status })
        // The file of package 2 holds its request path, so this checks the URL built from its
        // layer, its id 2 and the value 3 it was created with.
        assertEquals("/v1/packs/global/2/3", files.getFile(downloaded[1]).readText())
    }

    @Test
    fun aRegionAskedForAfterTheManagerStoppedIsStillDownloaded() = runBlocking {
        // The manager runs on the test's thread, so a coroutine that it launches waits for the test.
        val manager = managerWithRegion(coroutineContext[ContinuationInterceptor] as CoroutineDispatcher)

        // Stopping before asking checks that downloadRegion still completes the region after
        // stop().
        manager.stop()
        manager.downloadRegion("lt")

        awaitRegionDownloaded()
    }

    @Test
    fun aRegionIsFoundByEachOfItsPackages() = runBlocking {
        managerWithRegion(Dispatchers.IO)
        // The region is found from package 2, the second of its packages, not only from its first.
        assertEquals(listOf("lt"), repository.getRegionsContainingPackage(2L).getOrThrow().map { it.id })
    }

    @Test
    fun aStoredWaterPackageIsReadBack() = runBlocking {
        managerWithRegion(Dispatchers.IO)
        val water = PackageInfo(3L, PackageLayer.Water, 1, "water", 5L, null, Bounds.create(20.0, 54.0, 21.0, 55.0), PackageStatus.Available)
        repository.addPackage(water).getOrThrow()
        // single fails if package 3 is missing or appears more than once.
        assertEquals(PackageLayer.Water, repository.getAllPackages().getOrThrow().single { it.id == 3L }.layer)
    }
}
