/*
 * Stores five scans through one StoreGraph and asks its scan repository for the scans near a
 * point. Scans are filtered by mode, by the presence of a database file in Directory's cache
 * directory, and by distance, then ordered newest first. findScanById still finds a scan that the
 * nearby search left out.
 */
package app.devices

import app.display2.ScanMode
import app.files.FileInfo
import app.files.FileStatus2
import app.geo2.GeoLocation
import app.injection2.StoreGraph
import app.network2.Directory
import app.scan.model.Scan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScanRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * When withDatabase is true, writes a file named "$id-db" in the cache directory, creating its
     * folders, to match the scan's FileInfo name.
     */
    private fun scan(id: String, mode: ScanMode, created: Long, location: GeoLocation, withDatabase: Boolean) =
        Scan(
            scanId = id, duration = 1_000L, created = created, updated = 0L, endTime = created + 1_000L,
            scanMode = mode, mac = "00:11:22:33:44:55", text = id, location = location,
            data = FileInfo("$id-db", 1L, FileStatus2.Local),
        ).also { if (withDatabase) File(Directory(context).cacheDir, "$id-db").apply { parentFile!!.mkdirs() }.writeText("db") }

    @Test
    fun nearbyScansAreTheStoredMappingScansWithADatabaseFileWithinTenKilometresNewestFirst() = runBlocking {
        val graph = StoreGraph(context, Dispatchers.Unconfined)
        val here = GeoLocation(54.6872, 25.2797)
        // old lies 0.0128° of latitude away, about 1.4 km; far lies 0.81° away, about 90 km.
        // standard is the wrong mode, and no-file has no database file.
        listOf(
            scan("old", ScanMode.Boat, 1_000L, GeoLocation(54.70, 25.28), withDatabase = true),
            scan("new", ScanMode.Boat, 2_000L, here, withDatabase = true),
            scan("standard", ScanMode.Standard, 3_000L, here, withDatabase = true),
            scan("far", ScanMode.Boat, 4_000L, GeoLocation(55.5, 25.28), withDatabase = true),
            scan("no-file", ScanMode.Boat, 5_000L, here, withDatabase = false),
        ).forEach { graph.localRepository.insert(it) }

        val nearby = graph.scanRepository.findNearbyScans(here)

        // new (created 2000) comes before old (created 1000).
        assertEquals(listOf("new", "old"), nearby.map { it.scanId })
        // far is excluded by distance only; the stored scan is still there.
        assertEquals("far", graph.scanRepository.findScanById("far")?.text)
    }
}
