/*
 * Uploads the photos attached to marks as background work run by WorkManager, either for one
 * document or for every stored mark. The companion object queues a one-time request carrying a
 * "document" id or schedules a 12-hour periodic request without one, and doWork picks its path by
 * whether that id is present. Each mark is loaded from MarksRepository and every one of its photos
 * is handed to FileUploadManager.
 */
package eu.eldenia.app.mark.upload.work

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import eu.eldenia.app.work.common.ScanUploadCallback
import eu.eldenia.app.mark.data.repository.MarksRepository
import eu.eldenia.app.mark.upload.FileUploadManager
import eu.eldenia.core.authorization.UserManager
import java.util.concurrent.TimeUnit

/**
 * The constructor takes repository, upload and user dependencies beyond Context and
 * WorkerParameters, so WorkManager's default reflective factory cannot build it; a WorkerFactory
 * must supply them.
 */
class PhotosUploadWork(
    context: Context,
    params: WorkerParameters,
    private val marksRepository: MarksRepository,
    private val fileUploadManager: FileUploadManager,
    private val userManger: UserManager
) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // When no user is logged in, the work ends without uploading anything.
        if (!userManger.isLoggedIn()) return Result.success()

        // Only the one-time request sets "document"; periodic runs have no such key and fall
        // through to uploading all marks.
        inputData.getString("document")?.let {
            return uploadImageFile(it)
        }
        return uploadImageFiles()
    }

    private suspend fun uploadImageFiles(): Result {
        val marks = marksRepository.getMarks()
        // map is eager, so every mark is uploaded before any result is checked; a single failure,
        // such as an id with no matching mark, turns the whole run into a retry.
        return if (marks.map { it.id }
                .map { uploadImageFile(it) }.any { it == Result.failure() })
            Result.retry()
        else
            Result.success()
    }

    private suspend fun uploadImageFile(documentId: String): Result {
        // Failure here comes only from a missing mark; the results of the individual upload calls
        // are not inspected.
        val mark = marksRepository.getMarkByDocumentId(documentId) ?: return Result.failure()

        mark.markPhotos.forEach {
            fileUploadManager.upload(mark, it)
        }

        return Result.success()
    }

    companion object {
        fun enqueueSingleImageFile(context: Context, documentId: String) {
            val data = Data.Builder()
                .putString("document", documentId)
                .build()


            val photosUploadRequest = OneTimeWorkRequest.Builder(PhotosUploadWork::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiresCharging(false)
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInputData(data)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    120,
                    TimeUnit.MINUTES
                )
                .build()

            // Every document shares this one unique name, so with REPLACE a new request for
            // document B cancels a still-pending request for document A.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "SingleImageFile-${PhotosUploadWork::class.java.simpleName}",
                    ExistingWorkPolicy.REPLACE,
                    photosUploadRequest
                )
        }

        fun schedulePeriodicUpload(context: Context) {
            val photosUploadRequest = PeriodicWorkRequest.Builder(
                PhotosUploadWork::class.java,
                12,
                TimeUnit.HOURS
            )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiresCharging(false)
                        .setRequiresBatteryNotLow(true)
                        .setRequiresDeviceIdle(false)
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .addTag("ImageFiles-${PhotosUploadWork::class.java.simpleName}")
                .build()

            // REPLACE restarts the 12-hour schedule on each call, so calling this on every launch
            // delays the next periodic run.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    "ImageFiles-${PhotosUploadWork::class.java.simpleName}",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    photosUploadRequest
                )
        }

    }

    interface UploadWorkListener : ScanUploadCallback
}
