/*
 * Retrofit endpoint that posts user push data. The raw Response leaves HTTP status checks to the
 * caller.
 */
package eu.eldenia.app.main.onesignal

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface MauticApi {
    @POST("notification/appcallback")
    suspend fun register(@Body userData: MauticUserData): Response<ResponseBody>
}
