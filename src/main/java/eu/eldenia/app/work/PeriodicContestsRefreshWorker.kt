/*
 * Refreshes contests once a day in the background through WorkManager and maps the refresh's
 * outcome to a worker result. schedule registers a single unique periodic request named by the
 * class's simple name, so calling it again updates that request instead of adding another; doWork
 * then runs the injected handle on each period.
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
import app.contests2.CallbackHandle
import java.util.concurrent.TimeUnit

class PeriodicContestsRefreshWorker(
    context: Context,
    params: WorkerParameters,
    private val refreshContests: CallbackHandle
) : CoroutineWorker(context, params) {

    companion object {
        val TAG: String = PeriodicContestsRefreshWorker::class.java.simpleName

        fun schedule(applicationContext: Context) {
            val habitatRequestConstraints = Constraints.Builder()
                .setRequiresCharging(false)
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Runs once per day, first no sooner than 15 minutes after scheduling, and only while
            // a network connection is available; charging is not required.
            val periodicRequest = PeriodicWorkRequestBuilder<PeriodicContestsRefreshWorker>(1, TimeUnit.DAYS)
                .setConstraints(habitatRequestConstraints)
                .setInitialDelay(15, TimeUnit.MINUTES)
                .addTag(TAG)
                .build()

            val workManager = WorkManager.getInstance(applicationContext)
            workManager.enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.UPDATE, periodicRequest)
        }
    }

    /**
     * The handle's return is cast to app.result.Result, so any other type throws here; Failure
     * maps to failure, which WorkManager does not retry within the period.
     */
    override suspend fun doWork(): Result = when (refreshContests() as app.result.Result<*>) {
        is app.result.Result.Success -> Result.success()
        is app.result.Result.Failure -> Result.failure()
    }
}
