/*
 * Refreshes agreement history once a day for signed users. It takes its repository and interactors
 * from the SonarApplication instance, not from the constructor. schedule enqueues a 24-hour
 * periodic request that waits an hour before its first run. That request needs a connected
 * network, a battery that is not low and an idle device. doWork returns success without work for
 * unsigned users, and failure if fetching the history throws.
 */
package eu.eldenia.app.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import logging.Logger
import eu.eldenia.app.SonarApplication
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext

class PeriodicAgreementsUpdateWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        return withContext(ioDispatcher) {
            // Unsigned users count as success, so the run ends normally and waits for the next
            // period.
            if (!userRepository.isSigned()) return@withContext Result.success()

            try {
                agreements.getHistory().invoke()
            } catch (exception: Exception) {
                Logger.instance.record(exception)
                return@withContext Result.failure()
            }

            return@withContext Result.success()
        }
    }

    /**
     * The application context must be a SonarApplication, or this cast throws ClassCastException.
     */
    private val sonarApplication
        get() = (applicationContext as SonarApplication)

    private val ioDispatcher
        get() = Dispatchers.IO

    private val userRepository
        get() = sonarApplication.userRepository

    private val agreements
        get() = sonarApplication.agreementsInteractors

    companion object {
        private val tag = PeriodicAgreementsUpdateWorker::class.java.simpleName

        fun schedule(applicationContext: Context) {
            val constraints =
                Constraints.Builder()
                    .setRequiresCharging(false)
                    .setRequiresBatteryNotLow(true)
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresDeviceIdle(true)
                    .build()
            val request =
                PeriodicWorkRequest.Builder(
                    PeriodicAgreementsUpdateWorker::class.java,
                    24,
                    TimeUnit.HOURS,
                )
                    .setConstraints(constraints)
                    .setInitialDelay(1, TimeUnit.HOURS)
                    .addTag(tag)
                    .build()

            // UPDATE applies these settings to an existing request of the same name instead of
            // keeping the old ones.
            WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
                tag,
                ExistingPeriodicWorkPolicy.UPDATE,
                request,
            )
        }
    }
}
