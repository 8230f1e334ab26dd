package app.sync3

import android.content.Context
import android.net.Uri
import app.location2.FileTransfer
import eu.eldenia.app.api.makara.MakaraApi
import eu.eldenia.app.synchronization.UploadRequest
import java.io.File
import okhttp3.ResponseBody
import retrofit2.Response

internal class MakaraUploader(
    private val context: Context,
    private val makaraApi: MakaraApi
) : FileTransfer {

    override suspend fun resumeUpload(
        url: String,
        file: File,
        fileSize: Long
    ): Response<ResponseBody> {
        // Here fileSize is the resume offset, not the file's length.
        val totalFileSize = file.length()
        // Example: fileSize 100 and a 1000-byte file give "bytes 100-999/1000".
        val contentRange = contentRangeHeader(fileSize, totalFileSize)
        // The request offset is fileSize itself, matching the start of the header range.
        val request = createUploadRequest(file, fileSize)
        return makaraApi.resumeUpload(url, contentRange, request)
    }

    override suspend fun getLastUploadedByte(url: String, file: File): Response<ResponseBody> {
        val totalFileSize = file.length()
        val contentRange = totalRangeHeader(totalFileSize)
        return makaraApi.getLastUploadedByte(contentRange, url)
    }

    override suspend fun uploadWholeFile(url: String, file: File): Response<ResponseBody> {
        val request = createUploadRequest(file)
        return makaraApi.uploadFile(url, request)
    }

    private fun totalRangeHeader(totalFileSize: Long) =
        "bytes */$totalFileSize"

    private fun contentRangeHeader(offset: Long, totalFileSize: Long) =
        "bytes $offset-${totalFileSize - 1}/$totalFileSize"

    /**
     * The offset defaults to 0, so a whole-file upload starts at the first byte. The file source
     * always carries the full file length.
     */
    private fun createUploadRequest(file: File, offset: Long = 0): UploadRequest {
        val fileSource = createFileSource(file)
        return UploadRequest(context, fileSource, null, offset)
    }

    private fun createFileSource(file: File): UploadRequest.FileSource {
        val uri = Uri.fromFile(file)
        val size = file.length()
        return UploadRequest.FileSource(uri, size)
    }
}
