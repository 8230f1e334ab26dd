package app.location2

import java.io.File
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The file service's three upload calls for one file, each named by its id: downloadFile sends
 * the file from an offset on, extractArchive sends the whole file, uploadFile asks what the
 * server holds of it.
 */
interface FileTransfer {
    suspend fun downloadFile(str: String, file: File, j: Long): Response<ResponseBody>

    suspend fun extractArchive(str: String, file: File): Response<ResponseBody>

    suspend fun uploadFile(str: String, file: File): Response<ResponseBody>
}
