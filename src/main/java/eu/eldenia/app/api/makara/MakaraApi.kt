/*
 * Declares the Retrofit calls for uploading files, checking and downloading them, and fetching a
 * sync user record from one server. Four methods share the PUT api/upload endpoint and differ only
 * in the headers and body they send. All are suspend functions that return the raw Retrofit
 * Response, so callers check status codes themselves.
 */
package eu.eldenia.app.api.makara

import deeper.persistence.couchbase.data.entity.CouchbaseUser
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Streaming

interface MakaraApi {

    @Headers( "Accept: application/json",
              "Content-Type: application/octet-stream")
    @PUT("api/upload")
    suspend fun upload(@Header("File-Id") fileId: String, @Header("Content-Range") contentRange: String, @Body file: RequestBody): Response<ResponseBody>

    @GET("api/support/files/{fileId}/validity")
    suspend fun validateFile(@Path("fileId") fileId: String): Response<ResponseBody>

    @Headers( "Accept: application/json",
              "Content-Type: application/octet-stream")
    @PUT("api/upload")
    suspend fun uploadFile(@Header("File-Id") fileId: String, @Body file: RequestBody): Response<ResponseBody>

    @Streaming
    @GET("api/file/{fileId}")
    suspend fun getFile(@Path("fileId") fileId: String): Response<ResponseBody>

    @PUT("api/upload")
    suspend fun resumeUpload(@Header("File-Id") fileId: String, @Header("Content-Range") contentRange: String, @Body file: RequestBody): Response<ResponseBody>

    @Headers( "Accept: application/json",
              "Content-Type: application/octet-stream")
    /**
     * Sends Content-Range and File-Id with no body, and takes them in the reverse order from
     * upload.
     */
    @PUT("api/upload")
    suspend fun getLastUploadedByte(@Header("Content-Range") contentRange: String, @Header("File-Id") fileId: String): Response<ResponseBody>

    @GET("api/sync")
    suspend fun getCouchbaseUser(): Response<CouchbaseUser>
}
