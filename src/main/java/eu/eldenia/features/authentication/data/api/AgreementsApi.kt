/*
 * Declares suspending Retrofit calls for agreements: listing or fetching them by code and
 * language, reading the user's own, and setting a user's agreement status. Each returns a Retrofit
 * Response, so callers must check success themselves.
 */
package eu.eldenia.features.authentication.data.api

import eu.eldenia.features.authentication.data.model.AgreementModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AgreementsApi {
    /**
     * Callers that omit channel send the value mobile.
     */
    @GET("rest/agreements")
    suspend fun getAgreements(
        @Query("lang") lang: String,
        @Query("channel") channel: String = "mobile",
    ): Response<List<AgreementModel>>

    @GET("rest/agreement/{agreementCode}")
    suspend fun getAgreement(
        @Path("agreementCode") agreementCode: String,
        @Query("lang") lang: String,
        @Query("channel") channel: String = "mobile",
    ): Response<AgreementModel>

    @GET("rest/user/agreements")
    suspend fun getUserAgreements(
        @Query("lang") lang: String,
        @Query("channel") channel: String = "mobile",
    ): Response<List<AgreementModel>>

    /**
     * Unlike the other reads, this call sends no channel parameter.
     */
    @GET("rest/user/agreement/{code}")
    suspend fun getUserAgreement(
        @Path("code") agreementCode: String,
        @Query("lang") lang: String,
    ): Response<AgreementModel>

    /**
     * Sends the body as the PUT payload and returns the raw response body unparsed.
     */
    @PUT("rest/user/agreements/{agreementCode}")
    suspend fun setUserAgreementStatus(
        @Path("agreementCode") agreementCode: String,
        @Body body: SetUserAgreementRequestBody,
    ): Response<ResponseBody>
}
