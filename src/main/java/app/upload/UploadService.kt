/*
 * Wraps the three transfer calls for a file, using the file name as its remote identifier. Each
 * method first reads the token from authenticationRepository. When the token is empty, no request
 * is made: upload returns null, and the other two methods return 401 as if the server had refused.
 */
package app.upload

import app.agreement2.AgreementService
import app.location2.FileTransfer
import java.io.File
import retrofit2.Response

class UploadService(
    private val uploadRepository: FileTransfer,
    private val authenticationRepository: AgreementService
) : FileUploadService {

    companion object {}


    override suspend fun upload(file: File): Response<*>? {
        val authData = authenticationRepository.getData()
        val token = authData.token
        return if (token.isNotEmpty()) {
            // Returns the whole response rather than its code, so the caller can read both the
            // status code and the Range header.
            uploadRepository.getLastUploadedByte(
                file.name,
                file
            )
        } else {
            null
        }
    }

    override suspend fun uploadNewFile(file: File): Int {
        val authData = authenticationRepository.getData()
        val token = authData.token
        return if (token.isNotEmpty()) {
            uploadRepository.uploadWholeFile(
                file.name,
                file
            ).code()
        } else {
            401
        }
    }

    override suspend fun uploadFileFromOffset(file: File, offset: Long): Int {
        val authData = authenticationRepository.getData()
        val token = authData.token
        return if (token.isNotEmpty()) {
            uploadRepository.resumeUpload(
                file.name,
                file,
                offset
            ).code()
        } else {
            401
        }
    }
}
