/*
 * Uploads a mark's pending photos in the foreground and falls back to background work for any that
 * still fail. The mark's queued upload work is cancelled and awaited first. Each photo not yet
 * uploaded is then retried until mark.photos shows it as Uploaded. Any photos left over re-enqueue
 * the work and yield FailedToUploadAllMarkPhotos.
 */
package app.factory2

import android.content.Context
import androidx.work.WorkManager
import androidx.work.await
import app.error2.Failure
import app.files.FileStatus2 as FileStatus
import app.upload.FileUploadManager
import arrow.core.Either
import arrow.core.computations.either
import arrow.core.rightIfNotNull
import deeper.persistence.couchbase.domain.entity.DocId
import eu.eldenia.features.marks.presentation.upload.work.PhotosUploadWork
import failures.MarkNotFound
import marks.MarksRepository

class PhotoUploadUseCase(
    private val context: Context,
    private val marksRepository: MarksRepository,
    private val fileUploadManager: FileUploadManager
) : SonarComponent<DocId, Unit> {

    override suspend fun invoke(params: DocId): Either<Failure, Unit> =
        uploadPhotos(docId = params)

    suspend fun uploadPhotos(docId: DocId): Either<Failure, Unit> = either {

        // orNull drops any lookup error, so both a failed lookup and a missing mark become
        // MarkNotFound.
        val mark = marksRepository.getMark(docId.value).orNull().rightIfNotNull { MarkNotFound }.bind()

        WorkManager.getInstance(context).cancelUniqueWork(PhotosUploadWork.uniqueName(docId)).result.await()

        // Up to four upload attempts for every photo that is not uploaded yet
        mark.photos.asSequence().filterNot(PhotoStatusPredicate)
            .forEach { photo ->
                repeat(4) {
                    fileUploadManager.upload(mark, photo)
                    val currentPhoto =
                        mark.photos.find { it.fileId == photo.fileId }
                    // return@forEach leaves only this photo's lambda, which skips its remaining
                    // attempts and moves on to the next photo.
                    if (currentPhoto?.status == FileStatus.Uploaded) return@forEach
                }
            }

        val items = mark.photos
            .filter { it.status != FileStatus.Uploaded }
            .map { photo ->
                DocId.create(photo.fileId)
            }

        // The block runs only when photos remain, for example one of three still pending: the work
        // is enqueued again and the Left carries that photo's id; otherwise the result is
        // Right(Unit).
        ensure(items.isEmpty()) {
            PhotosUploadWork.enqueueDocument(context, docId)
            FailedToUploadAllMarkPhotos(
                docId = docId,
                list = items
            )
        }
    }
}
