/*
 * Runs the EPO refresh interactor as a background job and schedules it to repeat. doWork turns the
 * interactor's Result into a WorkManager success or failure. startPeriodic builds a request that
 * first runs after a 24 hour delay and then every 24 hours, and only when a network is connected.
 * The request is enqueued as unique periodic work, so calling startPeriodic again does not add a
 * second schedule.
 */
package eu.eldenia.app.feature.agps.data.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.result.fold
import app.work.AppWorkerCreator
import eu.eldenia.app.feature.agps.domain.interactor.RefreshEPOFileInteractor
import java.util.concurrent.TimeUnit

class AGPSFileRefreshWorker(
    context: Context,
    params: WorkerParameters,
    private val refreshEPOFile: RefreshEPOFileInteractor
) : CoroutineWorker(context, params) {

    /**
     * A failed refresh returns failure rather than retry, so WorkManager does not back off and
     * rerun it; the next attempt is the next periodic run.
     */
    override suspend fun doWork(): Result {
        return refreshEPOFile().fold(
            onSuccess = { Result.success() },
            onFailure = { Result.failure() }
        )
    }

    /**
     * The worker takes an extra constructor argument, so WorkManager's default reflection-based
     * creation cannot build it; an AppWorkerCreator implementation supplies the interactor.
     */
    interface Factory : AppWorkerCreator {
        override fun create(context: Context, params: WorkerParameters): Any
    }

    companion object {
        /**
         * Serves both as the tag and as the unique work name.
         */
        private val TAG = AGPSFileRefreshWorker::class.java.simpleName
        private const val INITIAL_DELAY_IN_HORUS: Long = 24

        private const val REPEAT_INTERVAL_IN_HORUS: Long = 24

        fun startPeriodic(context: Context) {
            val constraints =
                Constraints.Builder().setRequiresCharging(false)
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val work = PeriodicWorkRequestBuilder<AGPSFileRefreshWorker>(
                repeatInterval = REPEAT_INTERVAL_IN_HORUS,
                repeatIntervalTimeUnit = TimeUnit.HOURS
            )
                .setInitialDelay(INITIAL_DELAY_IN_HORUS, TimeUnit.HOURS)
                .setConstraints(constraints)
                .addTag(TAG).build()

            // With UPDATE, an already enqueued periodic work of this name is kept and given the
            // new request's spec instead of being cancelled and restarted.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.UPDATE, work)
        }
    }
}
