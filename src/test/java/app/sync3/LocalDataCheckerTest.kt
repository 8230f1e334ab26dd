/*
 * Checks LocalDataChecker.hasLocalData against one session database on disk. The test first builds
 * a database that holds a SONAR_DATA row, then asks about four scans that differ in scan id, file
 * id and file status. Of those four, only the pending scan with a non-simulation id whose file id
 * names that database answers true.
 */
package app.sync3

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.display2.ScanMode
import app.files.FileInfo
import app.files.FileStatus2
import app.scan.model.Scan
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalDataCheckerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Builds a scan where only the scan id and its single file's id and status vary, and every
     * other argument is fixed, so the assertions below differ in those fields alone.
     */
    private fun scan(scanId: String, fileId: String, status: FileStatus2) =
        Scan(scanId, 0, 0, 0, 0, ScanMode.Standard, "mac", "", null, FileInfo(fileId, 0, status))

    @Test
    fun onlyAPendingRealScanWithSonarRowsHasDataToSync() = runBlocking {
        // The database is created in the context's database directory, named after the scan's file
        // id. use closes it before the checker reads it.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("session-1"), null).use {
            it.execSQL("CREATE TABLE SONAR_DATA (depth REAL)")
            it.execSQL("INSERT INTO SONAR_DATA VALUES (1.5)")
        }
        val checker = LocalDataChecker(context)

        assertTrue(checker.hasLocalData(scan("a", "session-1", FileStatus2.Pending)))
        // This is the same scan and file with the status Uploaded, and it answers false even
        // though the row is still there.
        assertFalse(checker.hasLocalData(scan("a", "session-1", FileStatus2.Uploaded)))
        // This scan matches the true case except for its id, so the SIMULATION id alone turns the
        // answer false.
        assertFalse(checker.hasLocalData(scan("SIMULATION", "session-1", FileStatus2.Pending)))
        // A file id with no database behind it, in the Uploading status, answers false.
        assertFalse(checker.hasLocalData(scan("b", "no-such-session", FileStatus2.Uploading)))
    }
}
