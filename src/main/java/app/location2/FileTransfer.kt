package app.location2

import java.io.File
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The file service's three upload calls for one file, each named by its id: resumeUpload sends
 * the file from an offset on, uploadWholeFile sends the whole file, getLastUploadedByte asks what
 * the server holds of it.
 */
interface FileTransfer {
    suspend fun resumeUpload(url: String, file: File, offset: Long): Response<ResponseBody>

    suspend fun uploadWholeFile(url: String, file: File): Response<ResponseBody>

    suspend fun getLastUploadedByte(url: String, file: File): Response<ResponseBody>
}
