/*
 * Writes a scan through the local repository from one StoreGraph, then reads, finds and deletes it
 * through a second StoreGraph over the same context. This shows the scan survives a reopen with
 * its mode, location, file status and text intact.
 */
package app.data

import app.display2.ScanMode
import app.files.FileInfo
import app.files.FileStatus2
import app.geo2.GeoLocation
import app.injection2.StoreGraph
import app.scan.model.Scan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CouchbaseScanRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * A new StoreGraph on each call, so every repository() call opens the store again.
     */
    private fun repository() = StoreGraph(context, Dispatchers.Unconfined).localRepository

    @Test
    fun scanInsertedByOneRepositoryIsListedByTheScanViewOfTheReopenedDatabase() = runBlocking {
        val scan = Scan(
            scanId = "scan-1", duration = 60_000L, created = 1_700_000_000_000L, updated = 0L,
            endTime = 1_700_000_060_000L, scanMode = ScanMode.Boat, mac = "00:11:22:33:44:55",
            text = "Morning", location = GeoLocation(54.6872, 25.2797),
            data = FileInfo("scan-1", 2048L, FileStatus2.Local),
        )
        // insert reports success as true.
        assertTrue(repository().insert(scan))

        val reopened = repository()
        // single() requires that the reopened store list exactly this one scan.
        val loaded = reopened.loadAll().single()
        assertEquals(ScanMode.Boat, loaded.scanMode)
        // A delta of 0.0 demands the exact stored latitude.
        assertEquals(54.6872, loaded.location!!.latitude, 0.0)
        assertEquals(FileStatus2.Local, loaded.data.status)
        assertEquals("Morning", reopened.loadById("scan-1").getOrNull()!!.text)

        assertTrue(reopened.delete("scan-1"))
        assertTrue(reopened.loadAll().isEmpty())
        // After deletion the lookup gives a Left instead of a scan.
        assertTrue(reopened.loadById("scan-1").isLeft())
    }
}
