/*
 * Uploads mark photos in the background through FileUploadManager, either for the one document
 * passed in the input data or for every mark the repository returns. The companion builds the work
 * names and tag. It schedules a 12-hourly run with no input, which takes the all-marks path, and
 * enqueues one-time runs that carry a document id under the "document" key. doWork first checks
 * the PhotosUpload feature flag and the pending agreement status, and either one ends the run as
 * success, so WorkManager does not retry it.
 */
package eu.eldenia.features.marks.presentation.upload.work

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.agreement2.AgreementStatus
import app.files.FileStatus2 as FileStatus
import app.location2.Feature
import marks.MarksRepository
import app.result.Result as DataResult
import app.upload.FileUploadManager
import java.util.concurrent.TimeUnit

internal class PhotosUploadWork(
    context: Context,
    params: WorkerParameters,
    private val marksRepository: MarksRepository,
    private val fileUploadManager: FileUploadManager,
    private val userRepository: AgreementStatus
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        if (!Feature.PhotosUpload.instance.isEnabled) {
            return Result.success()
        }

        if (userRepository.isPending()) {
            return Result.success()
        }

        val documentKey = inputData.getString(InputDocument)

        // A missing "document" key, as in the periodic request, means every mark is uploaded.
        return documentKey?.let { uploadDocument(it) } ?: uploadAllImages()
    }

    private suspend fun uploadDocument(document: String): Result {
        // If the mark cannot be loaded, the run fails rather than retries.
        val mark = marksRepository.getMarkForDocument(document).getOrNull() ?: return Result.failure()
        val photos = mark.markPhotos
        photos.forEach { image ->
            fileUploadManager.upload(mark, image)
        }

        // Statuses are read after every upload call has returned. A mark with no photos counts as
        // all uploaded and gives success. Any photo still Pending or Uploading asks for a retry,
        // which the per-document request's linear backoff delays by 120, then 240, then 360
        // minutes.
        return when {
            photos.all { it.status == FileStatus.Uploaded } -> Result.success()
            photos.any { it.status in listOf(FileStatus.Pending, FileStatus.Uploading) } -> Result.retry()
            else -> Result.failure()
        }
    }

    private suspend fun uploadAllImages(): Result {
        // A failed load of the marks leaves nothing to upload
        val documents = when (val result = marksRepository.getMarks()) {
            is DataResult.Failure -> emptyList()
            is DataResult.Success -> result.value.map { it.id }
        }
        // Documents are uploaded one after another, and a failure or retry for one mark does not
        // stop the rest.
        val result = documents.map { uploadDocument(it) }
        // A retry from any document counts as failure here, while an empty mark list gives
        // success.
        return if (result.all { it == Result.success() }) {
            Result.success()
        } else {
            Result.failure()
        }
    }

    companion object {
        private const val InputDocument = "document"

        fun singleUploadWorkName(): String {
            return "SingleImageFile-${PhotosUploadWork::class.java.simpleName}"
        }
        fun allUploadsWorkName(): String {
            return "ImageFiles-${PhotosUploadWork::class.java.simpleName}"
        }
        fun uploadTag(): String {
            // The tag and the single work name are the same string, so a document with id "42"
            // gets the unique name "SingleImageFile-PhotosUploadWork-42".
            return singleUploadWorkName()
        }
        fun documentWorkName(documentId: String): String {
            return uploadTag() + "-" + documentId
        }
        fun schedulePeriodicUpload(context: Context) {

            val constraints: Constraints = Constraints.Builder()
                .setRequiresCharging(false)
                .setRequiresBatteryNotLow(true)
                .setRequiresDeviceIdle(false)
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workRequest =
                PeriodicWorkRequestBuilder<PhotosUploadWork>(12L, TimeUnit.HOURS)
                    .setConstraints(constraints)
                    .addTag(allUploadsWorkName())
                    .build()

            WorkManager
                .getInstance(context)
                .enqueueUniquePeriodicWork(
                    allUploadsWorkName(),
                    ExistingPeriodicWorkPolicy.UPDATE,
                    workRequest
                )
        }
        fun enqueueDocumentUpload(context: Context, documentId: String) {
            val inputData: Data = Data.Builder()
                .put(
                    InputDocument,
                    documentId
                )
                .build()

            val constraints: Constraints = Constraints.Builder()
                .setRequiresCharging(false)
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            OneTimeWorkRequestBuilder<PhotosUploadWork>()
                .setConstraints(constraints)
                .setInputData(inputData)
                .addTag(uploadTag())
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    120L,
                    TimeUnit.MINUTES
                )
                .build()
                .also {
                    WorkManager
                        .getInstance(context)
                        .enqueueUniqueWork(
                            documentWorkName(documentId),
                            ExistingWorkPolicy.REPLACE,
                            it
                        )
                }
        }
        fun cancelSingleUpload(context: Context) {
            // This stops every per-document upload, since they all share this tag. The periodic
            // work is tagged differently and keeps running.
            WorkManager.getInstance(context).cancelAllWorkByTag(uploadTag())
        }
    }

}
