/*
 * For every ScanMode, maps a Scan to its Couchbase form and back, checking that the stored session
 * type is the mode's ordinal and that the round trip gives back an equal Scan.
 */
package app.extension

import app.display2.ScanMode
import app.files.FileInfo
import app.files.FileStatus2
import app.scan.model.Scan
import org.junit.Assert.assertEquals
import org.junit.Test

class ScanMapperTest {

    @Test
    fun aStoredScanKeepsItsScanMode() {
        for (mode in ScanMode.entries) {
            val scan = Scan(
                scanId = "scan-$mode",
                duration = 60_000L,
                created = 1L,
                updated = 2L,
                endTime = 60_001L,
                scanMode = mode,
                mac = "00:11:22:33:44:55",
                text = "",
                location = null,
                data = FileInfo("file-$mode", 1024L, FileStatus2.Local),
            )

            val stored = scan.toCouchbaseScan()

            // Because the ordinal is what gets stored, reordering the ScanMode entries changes the
            // stored values.
            assertEquals(mode.ordinal, stored.sessionType)
            assertEquals(scan, stored.toScanModel())
        }
    }
}
