/*
 * Calls OnboardingRepository.start on the IO dispatcher every 4 hours while a network is
 * connected. The worker reports success whenever start returns normally, so it never asks for a
 * retry. schedule builds a single periodic request named after the class. With KEEP, calling
 * schedule again leaves an existing request untouched.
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
import app.onboarding.OnboardingRepository
import kotlinx.coroutines.Dispatchers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext

class OnboardingPackageManagerUpdateWorker(
    context: Context,
    params: WorkerParameters,
    private val onboardingManager: OnboardingRepository,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // withContext moves the call off the worker's default dispatcher. An exception from start
        // is not caught here, so it leaves doWork.
        return withContext(Dispatchers.IO) {
            onboardingManager.start()
            Result.success()
        }
    }

    companion object {
        private val tag = OnboardingPackageManagerUpdateWorker::class.java.simpleName

        fun schedule(context: Context) {
            val now = Calendar.getInstance()
            val startCal = Calendar.getInstance()
            startCal.set(Calendar.HOUR_OF_DAY, 1)
            startCal.set(Calendar.MINUTE, 0)
            startCal.set(Calendar.SECOND, 0)
            if (startCal.before(now)) startCal.add(Calendar.HOUR_OF_DAY, 24)
            val constraints =
                Constraints.Builder()
                    .setRequiresCharging(false)
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            // Linear backoff would wait 15, then 30, then 45 minutes between retries, but doWork
            // never returns retry.
            val request =
                PeriodicWorkRequest.Builder(
                    OnboardingPackageManagerUpdateWorker::class.java,
                    4,
                    TimeUnit.HOURS,
                )
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 15, TimeUnit.MINUTES)
                    .addTag(tag)
                    .build()

            // The unique name is the class's simple name, so only one request under that name is
            // ever kept.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                tag,
                ExistingPeriodicWorkPolicy.KEEP,
                request,
            )
        }
    }
}
