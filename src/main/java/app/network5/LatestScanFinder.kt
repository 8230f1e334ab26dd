/*
 * Finds the newest appendable scan, meaning one that matches the requested scan mode and MAC, was
 * created within the last day, is still Pending, and whose database file exists on disk. It
 * returns NotFoundFailure when no scan qualifies.
 */
package app.network5

import android.content.Context
import app.error2.NotFoundFailure
import app.extension.databaseFile
import app.files.FileStatus2
import app.result.Result
import app.scan.delete.GetAllScans
import app.scan.model.Scan
import logging.Logger
import java.util.concurrent.TimeUnit

private const val YESTERDAY = 1

class LatestScanFinder(
    private val context: Context,
    private val getAllScans: GetAllScans,
) : ScanFunction {

    override suspend operator fun invoke(params: ScanFunction.Params): Result<Scan> {
        // The cutoff is the current time minus one day in milliseconds (86,400,000), so a scan
        // created exactly at the cutoff is excluded by the strict comparison.
        val yesterday = System.currentTimeMillis().minus(TimeUnit.DAYS.toMillis(YESTERDAY.toLong()))
        val scans: List<Scan> = getAllScans().getOrEmpty()
        val latestScan = scans.filter { scan: Scan ->
            with(scan) {
                // The MAC comparison ignores case, and the file existence check runs last, so disk
                // access happens only for scans that pass the cheaper tests.
                scanMode == params.scanMode &&
                        mac.equals(params.mac, true) &&
                        created > yesterday &&
                        data.status is FileStatus2.Pending &&
                        databaseFile(context).exists()
            }
        }
            .maxByOrNull { scan: Scan -> scan.created }
            .asSuccessOrFailureBy { NotFoundFailure }

        Logger.log("scan for appending found: $latestScan")
        return latestScan
    }
}
