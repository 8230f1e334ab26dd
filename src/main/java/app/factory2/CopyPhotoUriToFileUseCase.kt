/*
 * Turns a content Uri into a local photo file, returning Either a Failure or the File. The bitmap
 * is loaded on the injected dispatcher and saved under a fresh random Id. The Uri's stream is then
 * copied into a File built from the saved path.
 */
package app.factory2

import android.content.ContentResolver
import android.net.Uri
import app.error2.Failure
import app.factory.main.CopyPhotoUriToFile
import app.files2.PhotoFileManager
import app.math.StreamCopy
import app.store.UriBitmapLoader
import arrow.core.Either
import arrow.core.computations.either
import arrow.core.computations.ensureNotNull
import eu.eldenia.core.utils.Id
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CopyPhotoUriToFileUseCase(
    private val dispatcher: CoroutineDispatcher,
    private val contentResolver: ContentResolver,
    private val photoInputHandler: UriBitmapLoader,
    private val photoFileManager: PhotoFileManager
) : CopyPhotoUriToFile<Uri, File> {

    override suspend fun invoke(params: Uri): Either<Failure, File> = copyUriToFile(uri = params)

    suspend fun copyUriToFile(uri: Uri): Either<Failure, File> = either {
        ensureNotNull(uri, DefaultSourceProvider)

        val loadedBitmap = withContext(dispatcher) {
            photoInputHandler.loadBitmap(uri)
        }

        // A null bitmap here, or a null saved path below, ends the either block with
        // Left(PhotoCopyFailed).
        val bitmap = ensureNotNull(loadedBitmap, DefaultTargetProvider)

        val bitmapResult = photoFileManager.saveBitmap(bitmap, Id.newRandom())

        val path = ensureNotNull(bitmapResult, DefaultResultProvider)

        // Only the bitmap load runs on the dispatcher; saving and stream copying stay in the
        // caller's context.
        File(path).also { copyTo ->
            StreamCopy.copy(
                destination = copyTo,
                uri = uri,
                contentResolver = contentResolver,
            )
        }
    }
}
