/*
 * Runs the injected FeatureUseCase once a day, but skips it while the agreement status is pending.
 * schedule enqueues a unique 24-hour periodic request that needs a connected network. Its first
 * run is delayed to land at the next 01:00. doWork turns the call's result into WorkManager
 * success or retry.
 */
package eu.eldenia.app.work

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.calllog.sync.FeatureUseCase
import app.agreement2.AgreementStatus
import java.util.Calendar
import java.util.concurrent.TimeUnit

class DeeperLocationReportWorker(
    context: Context,
    params: WorkerParameters,
    private val syncGadgetLocations: FeatureUseCase,
    private val userRepository: AgreementStatus,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val pendingSigning = userRepository.isPending()
        // A pending agreement counts as success, so nothing is retried and the next daily run
        // checks again.
        if (pendingSigning) return Result.success()

        val result = syncGadgetLocations()
        // Any result other than Success asks for a retry, and the linear backoff starts at 15
        // minutes.
        return if (result is app.result.Result.Success<*>) Result.success() else Result.retry()
    }

    companion object {
        private val tag = DeeperLocationReportWorker::class.java.simpleName

        fun schedule(applicationContext: Context) {
            val now = Calendar.getInstance()
            // First run at the next 01:00
            val startCal = Calendar.getInstance()
            startCal.set(Calendar.HOUR_OF_DAY, 1)
            startCal.set(Calendar.MINUTE, 0)
            startCal.set(Calendar.SECOND, 0)
            // If 01:00 today has passed, the start moves to tomorrow; at 14:30 the delay comes to
            // about 10.5 hours.
            if (startCal.before(now)) startCal.add(Calendar.HOUR_OF_DAY, 24)
            val constraints =
                Constraints.Builder()
                    .setRequiresCharging(false)
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            val delayMillis = startCal.timeInMillis - now.timeInMillis
            val request =
                PeriodicWorkRequest.Builder(
                    DeeperLocationReportWorker::class.java,
                    24,
                    TimeUnit.HOURS,
                )
                    .setConstraints(constraints)
                    .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 15, TimeUnit.MINUTES)
                    .addTag(tag)
                    .build()

            // KEEP leaves an already enqueued request in place, so calling schedule again does not
            // reset its delay.
            WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
                tag,
                ExistingPeriodicWorkPolicy.KEEP,
                request,
            )
        }
    }
}
