/*
 * Sends a locally stored photo file to the server and records the outcome on the mark that owns
 * it. upload picks a path from the file's status. Pending starts a whole-file upload. Uploading
 * first asks the server how much it already has, then resumes from that offset. Any other status
 * is only logged. Both upload paths pass the final HTTP code to handleResponseCode, and each
 * status change is saved by writing the whole mark through marksRepository.
 */
package app.upload

import app.files.FileInfo
import app.files.FileStatus2
import app.files2.PhotoFileManager
import logging.Logger
import marks.MarksRepository
import app.marks3.Mark
import java.io.File
import retrofit2.Response

class UploadManager(
    private val uploadService: FileUploadService,
    private val fileManager: PhotoFileManager,
    private val marksRepository: MarksRepository,
) : FileUploadManager {

    companion object {}

    override suspend fun upload(mark: Mark, fileInfo: FileInfo) {
        val fileId = fileInfo.fileId
        val file = fileManager.getFile(fileId)
        // A file missing from local storage is skipped without logging, and its status stays as it
        // was.
        if (file.exists()) {
            when (fileInfo.status) {
                FileStatus2.Pending -> startUpload(file, mark, fileInfo)
                FileStatus2.Uploading -> resumeUpload(file, mark, fileInfo)
                else -> Logger.d("No need to upload file $fileId with status = [${fileInfo.status.value}]")
            }
        }
    }

    // The "Range" header holds "start-end"; the part after the dash is the offset to resume from.
    private fun parseRangeOffset(response: Response<*>): Long {
        // For a value of "0-524287" the split gives ["0", "524287"], so the offset is 524287. With
        // no Range header, or a non-numeric second part, the offset is 0.
        return response.headers()["Range"]?.split("-".toRegex())?.dropLastWhile { it.isEmpty() }?.get(1)?.toLongOrNull()
            ?: 0L
    }

    private suspend fun handleResponseCode(responseCode: Int, mark: Mark, fileId: String) {
        // Codes not matched here, including 401, leave the photo's status unchanged.
        when (responseCode) {
            200 -> updateStatus(mark, fileId, FileStatus2.Uploaded)
            422 -> updateStatus(mark, fileId, FileStatus2.Invalid)
            // 400 resets the photo to Pending, so the next upload call sends the whole file again.
            400 -> updateStatus(mark, fileId, FileStatus2.Pending)
            401 -> {
            }
            else -> {
                Logger.d("Image File upload response code = [$responseCode]")
            }
        }
        Logger.d("handleResponseCode() called with: responseCode = [$responseCode], fileId = [$fileId]")
    }

    private suspend fun resumeUpload(file: File, mark: Mark, fileInfo: FileInfo) {
        try {
            val fileId = fileInfo.fileId

            val response = uploadService.upload(file)
            var responseCode: Int? = response?.code()
            // 308 means the server holds only part of the file. Any other code, including 200,
            // goes straight to handleResponseCode. A null response (empty token) skips both.
            if (responseCode == 308) {
                responseCode = uploadService.uploadFileFromOffset(file, parseRangeOffset(response!!))
            }
            responseCode?.let { handleResponseCode(it, mark, fileId) }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    private suspend fun updateStatus(mark: Mark, fileId: String, status: FileStatus2) {
        // If no photo on the mark has this fileId, nothing is changed or saved.
        val file = mark.markPhotos.find { it.fileId == fileId }
        file?.run {
            this.status = status
            marksRepository.saveMark(mark)
        }
    }

    private suspend fun startUpload(file: File, mark: Mark, fileInfo: FileInfo) = try {
        val fileId = fileInfo.fileId
        // The status is set before the request is sent, so if the request throws, the next upload
        // call takes the resume path.
        updateStatus(mark, fileId, FileStatus2.Uploading)
        handleResponseCode(uploadService.uploadNewFile(file), mark, fileId)
    } catch (e: Exception) {
        Logger.e(e)
    }
}
