/*
 * Opens a scan's session database through ScanSessionStore, writes four readings, then asks
 * ScanDurationRepository for the scan's duration. The repository finds the database by the scan's
 * FileInfo name, which matches the name opened here.
 */
package app.context

import app.data.ScanDurationRepository
import app.display2.ScanMode
import app.entity.SonarDataEntity
import app.files.FileInfo
import app.files.FileStatus2
import app.scan.model.Scan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A scan's session database, as the history opens it: the scan's duration sums its readings' gaps under 3 s. */
@RunWith(RobolectricTestRunner::class)
class ScanSessionDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Unconfined runs the store's coroutine work in the caller's thread.
     */
    private val sessions = ScanSessionStore(Dispatchers.Unconfined, context)

    @Test
    fun theHistoryReadsAScansDurationFromItsSessionDatabase() = runBlocking(Dispatchers.IO) {
        val database = sessions.open("session-db")!!
        // The gaps are 1000, 1500 and 6500 ms; only the first two are under 3 s, so the duration
        // is 1000 + 1500 = 2500 ms.
        listOf(0L, 1_000L, 2_500L, 9_000L).forEach { time ->
            database.syncDao().insert(SonarDataEntity(null, time, null, 0, 0L, 1f, 2f, 15f, null, null))
        }
        assertEquals(4L, database.syncDao().count)

        // The FileInfo name "session-db" is the database written above.
        val scan = Scan("s", 9_000L, 0L, 0L, 9_000L, ScanMode.Boat, "00:11:22:33:44:55", "s", null, FileInfo("session-db", 1L, FileStatus2.Local))
        assertEquals(2_500L, ScanDurationRepository(Dispatchers.Unconfined, sessions).fetchRecord(scan, false))
    }
}
