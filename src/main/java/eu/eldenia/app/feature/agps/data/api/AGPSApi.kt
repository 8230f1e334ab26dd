package eu.eldenia.app.feature.agps.data.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit  interface for all API related activities
 */
interface AGPSApi {
    /**
     * Streaming hands back the body unbuffered, so the caller must read and close it.
     */
    @Streaming
    @GET
    suspend fun getEpoFile(@Url fileUrl: String): Response<ResponseBody>
}
