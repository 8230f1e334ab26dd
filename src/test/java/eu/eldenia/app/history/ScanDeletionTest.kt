/*
 * Stores scans with a given file status, with or without a database file in the cache directory.
 * It checks how HistoryItemMapper.resolveStatus classifies each one and what DeleteDatabase
 * removes for that classification. Every dependency runs on Dispatchers.Unconfined inside
 * runBlocking. A local scan loses only its file and keeps its store entry. An uploaded scan loses
 * its entry, and also its file when one was on the device.
 */
package eu.eldenia.app.history

import app.data.ScanDurationRepository
import app.context.ScanSessionStore
import app.display2.ScanMode
import app.factory3.DataSizeFormatter
import app.files.FileInfo
import app.files.FileStatus2
import app.injection.factories.ScanModeLabelFormatter
import app.injection2.StoreGraph
import app.location2.DateFormatter2
import app.location2.PreferenceDateTimeSource
import app.network2.Directory
import app.scan.delete.DeleteDatabase
import app.scan.delete.DeleteDatabaseAction
import app.scan.model.Scan
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Where a scan is stored decides what deleting it removes: the database file only, or the scan too. */
@RunWith(RobolectricTestRunner::class)
class ScanDeletionTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Unconfined: the store's coroutine work starts on the calling thread instead of being handed
     * to a pool.
     */
    private val store = StoreGraph(context, Dispatchers.Unconfined)
    private val mapper = HistoryItemMapper(
        context, Dispatchers.Unconfined, DateFormatter2(PreferenceDateTimeSource(context)), DataSizeFormatter(context),
        ScanModeLabelFormatter(context), ScanDurationRepository(Dispatchers.Unconfined, ScanSessionStore(Dispatchers.Unconfined, context)),
    )
    /**
     * Built on the same localRepository that the helpers insert into and the tests read back with
     * loadById.
     */
    private val delete = DeleteDatabase(context, store.localRepository)

    /**
     * When onDevice is set, the file is named "<id>-db", the same as the FileInfo's fileId, so it
     * is the file that deletion is checked against. mkdirs covers a cache directory that does not
     * exist yet.
     */
    private fun stored(id: String, status: FileStatus2, onDevice: Boolean): Scan = runBlocking {
        val scan = Scan(id, 60_000L, 1_000L, 0L, 61_000L, ScanMode.Boat, "00:11:22:33:44:55", id, null, FileInfo("$id-db", 1L, status))
        if (onDevice) File(Directory(context).cacheDir, "$id-db").apply { parentFile!!.mkdirs() }.writeText("db")
        store.localRepository.insert(scan)
        scan
    }

    /**
     * The params carry the status that the mapper resolves, so what gets deleted depends on that
     * classification; isRight reports success.
     */
    private fun deleteAsStored(scan: Scan) = runBlocking {
        delete(DeleteDatabaseAction.Params(scan.scanId, mapper.resolveStatus(scan))).isRight()
    }

    @Test
    fun aScanOnlyOnTheDeviceKeepsItsEntryWhenItsDatabaseGoes() = runBlocking {
        val scan = stored("local", FileStatus2.Local, onDevice = true)
        // Local status with a file on the device resolves to ClearedAction.
        assertEquals(HistoryAction.ClearedAction, mapper.resolveStatus(scan))

        assertTrue(deleteAsStored(scan))

        assertFalse(File(Directory(context).cacheDir, "local-db").exists())
        assertTrue(store.localRepository.loadById("local").isRight())
    }

    @Test
    fun anUploadedScanGoesWholeFromTheDeviceOrOnlyFromTheCloud() = runBlocking {
        val both = stored("both", FileStatus2.Uploaded, onDevice = true)
        val cloud = stored("cloud", FileStatus2.Uploaded, onDevice = false)
        // Both have Uploaded status and differ only in the file: a file present gives ErrorAction,
        // and none gives EmptyAction.
        assertEquals(HistoryAction.ErrorAction, mapper.resolveStatus(both))
        assertEquals(HistoryAction.EmptyAction, mapper.resolveStatus(cloud))

        assertTrue(deleteAsStored(both))
        assertTrue(deleteAsStored(cloud))

        assertFalse(File(Directory(context).cacheDir, "both-db").exists())
        // The uploaded scans lose their store entries, unlike the local one above.
        assertTrue(store.localRepository.loadById("both").isLeft())
        assertTrue(store.localRepository.loadById("cloud").isLeft())
    }
}
