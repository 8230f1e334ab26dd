package app.upload

import java.io.File
import retrofit2.Response

/**
 * The file service's resumable upload of one photo, under the signed-in user: upload asks how
 * much of the file the server holds (null when nobody is signed in, and no request is made);
 * uploadNewFile sends the whole file and uploadFileFromOffset the rest from offset, each giving
 * the response code (401 without a sign-in).
 */
interface FileUploadService {
    suspend fun upload(file: File): Response<*>?

    suspend fun uploadNewFile(file: File): Int

    suspend fun uploadFileFromOffset(file: File, offset: Long): Int
}
