/*
 * Uploads pending scans hourly while the device is idle, on an unmetered network and with battery
 * not low. schedule and cancel share TAG as both the unique work name and the tag. doWork checks a
 * feature flag and the agreement state before calling uploadSessions. uploadSessions pauses
 * database replication around the upload and restarts it in finally.
 */
package eu.eldenia.app.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.location2.Feature
import kotlinx.coroutines.delay
import logging.Logger
import app.database4.ReplicationManager
import app.sync2.ScanSyncManager
import app.agreement2.AgreementStatus
import java.util.concurrent.TimeUnit

internal class PeriodicSessionUploadFileWorker(
    context: Context,
    params: WorkerParameters,
    private val scanUploadManager: ScanSyncManager,
    private val userRepository: AgreementStatus,
    private val replicationManager: ReplicationManager
) : CoroutineWorker(context, params) {

    companion object {
        val TAG: String = PeriodicSessionUploadFileWorker::class.java.simpleName

        /**
         * Like the contests worker, UPDATE keeps one request under TAG, so repeated calls do not
         * stack schedules.
         */
        fun schedule(context: Context) {
            val habitatRequestConstraints = Constraints.Builder()
                .setRequiresCharging(false)
                .setRequiresBatteryNotLow(true)
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .apply {
                    // Idle is required too, so on a busy device a run can be put off well past its
                    // hourly period.
                    setRequiresDeviceIdle(true)
                }
                .build()

            val periodicRequest = PeriodicWorkRequestBuilder<PeriodicSessionUploadFileWorker>(1, TimeUnit.HOURS)
                .setConstraints(habitatRequestConstraints)
                .setInitialDelay(1, TimeUnit.HOURS)
                .addTag(TAG)
                .build()

            val workManager = WorkManager.getInstance(context)
            workManager.enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.UPDATE, periodicRequest)
        }

        fun cancel(context: Context) {
            val workManager = WorkManager.getInstance(context)
            workManager.cancelAllWorkByTag(TAG)
        }
    }

    /**
     * Every skipped case returns success, so a skip is never reported as a failed run.
     */
    override suspend fun doWork(): Result {
        if (!Feature.SessionUpload.instance.isEnabled) {
            return Result.success()
        }

        if (!userRepository.isSigned()) {
            return Result.success()
        }

        // Uploads only when the flag is on and the user is signed and not pending; signed but
        // pending also ends in success.
        if (!userRepository.isPending()) {
            return uploadSessions()
        }

        return Result.success()
    }

    private suspend fun uploadSessions(): Result {
        // The flag is set before the stop calls, so finally restarts replication even if stopping
        // or unregistering throws.
        var replicationStopped = false
        try {
            if (scanUploadManager.hasScansToSync().not()) {
                return Result.success()
            }

            // Replication and sync are stopped before the upload and started again once it
            // ends, whether or not it succeeds.
            replicationStopped = true
            replicationManager.stopReplications()
            replicationManager.unregister()

            // Replication stays stopped for at least 45 seconds per upload: 15 before it and 30
            // after.
            delay(TimeUnit.SECONDS.toMillis(15))

            scanUploadManager.uploadPendingScans()

            delay(TimeUnit.SECONDS.toMillis(30))
        } catch (exception: Exception) {
            // A cancellation during delay is a CancellationException, which this catch also logs
            // and turns into failure.
            Logger.instance.error(exception)
            return Result.failure()
        } finally {
            // The early return when nothing needs syncing also passes through here, but the flag
            // is still false, so nothing restarts.
            if (replicationStopped) {
                replicationManager.startReplications()
                replicationManager.register()
            }
        }

        return Result.success()
    }
}
