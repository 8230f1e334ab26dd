/*
 * Turns a stored Scan into a HistoryItem for the history list, and picks the HistoryAction for a
 * scan. buildItem checks once whether the scan's database file exists on the device. It passes
 * that flag to the helpers that choose the size source, the duration lookup and the device icon.
 * The duration work runs on the injected dispatcher because it may call the remote data source.
 * Date, time, size and scan mode labels come from the injected formatters, and icons are drawable
 * resource ids chosen by status and mode.
 */
package eu.eldenia.app.history

import android.content.Context
import app.data.RemoteDataSource
import app.display2.ScanMode
import app.extension.databaseFile
import app.factory3.DataSizeFormatter
import app.files.FileStatus2
import app.history3.HistoryItem
import app.injection.factories.ScanModeLabelFormatter
import app.location2.DateFormatter2
import logging.Logger
import app.scan.model.Scan
import eu.eldenia.fishdeeper.R
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class HistoryItemMapper(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val dateTimeFormatter: DateFormatter2,
    private val dataSizeFormatter: DataSizeFormatter,
    private val titleProvider: ScanModeLabelFormatter,
    private val scanInfoProvider: RemoteDataSource,
) {
    companion object {
        /**
         * Equals 60_000 ms and is the divisor used to detect a partial minute when rounding
         * durations.
         */
        private val ONE_MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1)
    }

    /**
     * isInSync, isMigrationInProgress and syncProgress are copied into the item unchanged, and
     * syncProgress is NaN when the caller passes no value. The item is marked active only when its
     * scanId equals currentScanId.
     */
    suspend fun buildItem(
        scan: Scan,
        isInSync: Boolean,
        currentScanId: String?,
        isMigrationInProgress: Boolean,
        syncProgress: Float = Float.NaN,
    ): HistoryItem {
        // Checked once so that the size, duration, device icon and CSV flag all rely on the same
        // answer.
        val isAvailableLocally = scan.databaseFile(context).exists()
        val formattedDate = formatDate(scan.created)
        val formattedTime = formatTime(scan.created)
        val formattedSize = formatSize(scan, isAvailableLocally)
        // The returned text is a rounded minute count and is stored as sessionDuration, not as a
        // title.
        val loadedTitle = loadTitle(scan, isAvailableLocally, currentScanId)
        // CSV export is offered only for non-Standard modes whose database file is on the device.
        return HistoryItem(
            id = scan.scanId,
            fileId = scan.data.fileId,
            title = scan.text,
            // The scan mode label is only shown when the scan has no text of its own
            defaultTitle = getTitle(scan.scanMode).takeIf { scan.text.isEmpty() },
            formattedDateTime = "$formattedDate, $formattedTime",
            sessionFileSize = formattedSize,
            sessionDuration = loadedTitle,
            scanModeResId = scanTypeIconRes(scan.scanMode),
            deviceStatusResId = deviceStatusIconRes(scan.data.status, isAvailableLocally),
            cloudStatusResId = cloudStatusIconRes(scan.data.status),
            isAvailableLocally = isAvailableLocally,
            isInSync = isInSync,
            isMigrationInProgress = isMigrationInProgress,
            syncProgress = syncProgress,
            isCSVOptionVisible = scan.scanMode != ScanMode.Standard && isAvailableLocally,
            isScanActive = scan.scanId == currentScanId,
        )
    }

    /**
     * Builds text such as "2 " followed by the localized minutes string. Any exception thrown
     * while fetching or converting the duration is logged, and the result falls back to the
     * zero-minute text. The currentScanId comparison tells fetchRecord whether this scan is the
     * active one.
     */
    private suspend fun loadTitle(scan: Scan, isAvailableLocally: Boolean, currentScanId: String?): String {
        return withContext(dispatcher) {
            runCatching {
                // Pending local scans without a stored duration have it fetched from the provider
                val duration = if (scan.data.status == FileStatus2.Pending && scan.duration == 0L && isAvailableLocally) {
                    scanInfoProvider.fetchRecord(scan, currentScanId == scan.scanId) as Long
                } else {
                    scan.duration
                }
                String.format("${toMinutes(duration)} $minutesText")
            }.onFailure { error ->
                Logger.e(error)
            }.getOrDefault(String.format("${toMinutes(0)} $minutesText"))
        }
    }

    fun resolveStatus(scan: Scan): HistoryAction {
        // The local file only matters for Uploaded and Invalid scans.
        val isAvailableLocally = scan.databaseFile(context).exists()
        // Local, Pending and Uploading always give ClearedAction. Uploaded or Invalid give
        // ErrorAction while the file is still on the device and EmptyAction once it is gone. Any
        // other status gives ErrorAction.
        return when (scan.data.status) {
            is FileStatus2.Local, is FileStatus2.Pending, is FileStatus2.Uploading -> HistoryAction.ClearedAction
            is FileStatus2.Uploaded, is FileStatus2.Invalid -> {
                if (isAvailableLocally) HistoryAction.ErrorAction else HistoryAction.EmptyAction
            }

            else -> HistoryAction.ErrorAction
        }
    }

    private fun formatDate(created: Long): String {
        return dateTimeFormatter.formatDate(Date(created))
    }

    private fun formatTime(created: Long): String {
        return dateTimeFormatter.formatTime(Date(created))
    }

    private fun formatSize(scan: Scan, isAvailableLocally: Boolean): String {
        // A local scan reports its actual on-disk length, and a remote-only scan reports the size
        // recorded in its data.
        return dataSizeFormatter.format(
            if (isAvailableLocally) scan.databaseFile(context).length() else scan.data.fileSize,
        )
    }

    // Rounds up to whole minutes
    private fun toMinutes(milliseconds: Long): Long {
        // For example, 90_000 ms gives 1 whole minute plus 1 for the remainder, so 2. Exactly
        // 120_000 ms gives 2 with nothing added, and 0 gives 0.
        return TimeUnit.MILLISECONDS.toMinutes(milliseconds) + (if (milliseconds % ONE_MINUTE_MILLIS == 0L) 0 else 1)
    }

    private fun getTitle(scanMode: ScanMode): String {
        return titleProvider.formatScanMode(scanMode)
    }

    private fun deviceStatusIconRes(status: FileStatus2, isAvailableLocally: Boolean): Int {
        // A local file wins over the status, so an Invalid scan still on the device shows the
        // plain on-device icon.
        return if (isAvailableLocally) {
            R.drawable.ic_glyphs_upload_status_on_device_20dp
        } else {
            when (status) {
                FileStatus2.Invalid -> R.drawable.ic_glyphs_upload_status_on_device_invalid_20dp
                else -> R.drawable.ic_glyphs_upload_status_off_device_20dp
            }
        }
    }

    private fun cloudStatusIconRes(status: FileStatus2): Int {
        // Only Uploaded and Invalid get their own cloud icons, and every other status shows the
        // off-cloud icon.
        return when (status) {
            FileStatus2.Uploaded -> R.drawable.ic_glyphs_upload_status_on_cloud_20dp
            FileStatus2.Invalid -> R.drawable.ic_glyphs_upload_status_on_cloud_invalid_20dp
            else -> R.drawable.ic_glyphs_upload_status_off_cloud_20dp
        }
    }

    private fun scanTypeIconRes(scanMode: ScanMode): Int {
        // The when has no else branch, so adding a ScanMode value stops this from compiling until
        // an icon is chosen for it.
        return when (scanMode) {
            ScanMode.Standard -> R.drawable.ic_glyphs_general_standard_scan_24dp
            ScanMode.Ice -> R.drawable.ic_glyphs_general_ice_fishing_24dp
            ScanMode.Boat -> R.drawable.ic_glyphs_general_boat_24dp
            ScanMode.Onshore -> R.drawable.ic_glyphs_general_onshore_24dp
            ScanMode.WelmeNo -> R.drawable.ic_glyphs_general_bait_boat_24dp
            ScanMode.DeeperWelmeNo -> R.drawable.ic_glyphs_general_drone_24dp
        }
    }

    /**
     * Read from resources on each access rather than cached.
     */
    private val minutesText: String
        get() = context.resources.getString(R.string.minutes)
}
