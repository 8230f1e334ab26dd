/*
 * Retrofit contract for reading a user's point balance and spending points, with both routes
 * relative to the Retrofit base URL. Both calls return the raw Response.
 */
package eu.eldenia.features.subscriptions.data.api.benefits

import androidx.annotation.Keep
import eu.eldenia.features.subscriptions.data.model.UserPointsModel
import kotlinx.serialization.Serializable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface HydraApi {

    /**
     * Response does not throw on HTTP error codes, so callers must check isSuccessful and a
     * possibly null body.
     */
    @GET("api/points")
    suspend fun getUserPoints(): Response<UserPointsModel>

    /**
     * Returns the points model, as the balance read does.
     */
    @POST("api/points/spend")
    suspend fun spendUserPoints(
        @Body body: SpendPointsRequestBody,
    ): Response<UserPointsModel>

    /**
     * Sent as the spend request body; the announced price lets the server compare it with its own
     * price.
     */
    @Keep
    @Serializable
    data class SpendPointsRequestBody(
        val key: String,
        val quantity: Long,
        val announcedPriceInPoints: Long,
    )
}
