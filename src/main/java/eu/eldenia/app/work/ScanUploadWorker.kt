/*
 * Uploads a batch of stored scans in the background through WorkManager. enqueue packs the scan
 * IDs into the request's input data under SCAN_IDS and tags it with TAG; doWork then runs as a
 * foreground task with an ongoing sync notification, resolves each ID through ScanRepository and
 * hands the scans one by one to ScanUploadManager. The constructor takes extra dependencies, so
 * WorkManager needs a WorkerFactory that supplies them.
 */
package eu.eldenia.app.work

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import eu.eldenia.app.common.work.ScanUploadCallback
import app.devices.ScanRepository
import eu.eldenia.app.upload.ScanUploadManager
import eu.eldenia.fishdeeper.R
import timber.log.Timber

class ScanUploadWorker(
    private val context: Context,
    params: WorkerParameters,
    private val scanUploadManager: ScanUploadManager,
    private val scanRepository: ScanRepository
) : CoroutineWorker(context, params) {

    companion object {
        private const val SCAN_IDS = "scanIdsData"

        val TAG: String = ScanUploadWorker::class.java.simpleName

        fun enqueue(context: Context, scanIds: List<String>) {

            val data = Data.Builder()
                .putStringArray(SCAN_IDS, scanIds.toTypedArray())
                .build()

            val worker: WorkRequest = OneTimeWorkRequest.Builder(ScanUploadWorker::class.java)
                .setInputData(data)
                .addTag(TAG)
                .build()

            // Each call enqueues an independent one-time request; nothing here merges or replaces
            // an earlier batch with the same IDs.
            WorkManager.getInstance(context).enqueue(worker)
        }
    }

    override suspend fun doWork(): Result {

        return try {
            setForeground(createForegroundInfo())

            // IDs the repository cannot resolve are dropped by mapNotNull, and missing input
            // leaves scans null, which the loop treats as an empty list.
            val scans = inputData.getStringArray(SCAN_IDS)?.mapNotNull { scanId ->
                scanRepository.findScanById(scanId)
            }
            // Stop at the first scan that fails to upload
            for (scan in scans ?: emptyList()) {
                if (!scanUploadManager.upload(scan)) break
            }
            // Success is returned even when the loop stopped on a failed upload or had nothing to
            // upload; only a thrown exception, including one from setForeground, yields failure.
            Result.success()
        } catch (ex: Exception) {
            Timber.w(ex)
            Result.failure()
        }
    }

    private fun createForegroundInfo(): ForegroundInfo {
        // The millisecond clock truncated to Int keeps only its low 32 bits, so the notification
        // id can be negative and differs on every run.
        return ForegroundInfo(System.currentTimeMillis().toInt(), createNotification())
    }

    private fun createNotification(): Notification {
        // Must match the id in createNotificationChannel so the builder and the registered channel
        // agree.
        val notificationChannelId = "ID.notification"

        val builder = NotificationCompat.Builder(context, notificationChannelId).run {
            setContentTitle(context.getString(R.string.history_label_synchronizing))
            setSmallIcon(R.drawable.ic_deeper_white)
            setOngoing(true)
        }

        // Notification channels exist from Android O on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = createNotificationChannel()
            notificationManager.createNotificationChannel(channel)
            builder.setChannelId(channel.id)
        }
        return builder.build()
    }

    private fun createNotificationChannel(): NotificationChannel {
        val id = "ID.notification"
        val name = context.getString(R.string.notification_channel_name_sync)
        // Low importance keeps the sync notification silent.
        return NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)
    }

    interface ScanUploadListener : ScanUploadCallback
}
