/*
 * Declares Retrofit suspend endpoints under rest/cid to list entries, fetch one entry's info,
 * update its name and delete it. Each returns a Response, so non-2xx statuses arrive as values to
 * check rather than as exceptions.
 */
package eu.eldenia.app.feature.cidregistry.api

import eu.eldenia.app.feature.cidregistry.api.dto.GetClientIdInfoResponse
import eu.eldenia.app.feature.cidregistry.api.dto.ListRefResponse
import eu.eldenia.app.feature.cidregistry.api.dto.UpdateRefBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface ClientIdRegistryApi {

    @GET("rest/cid/list")
    suspend fun list(): Response<ListRefResponse>

    @GET("rest/cid/{cid}")
    suspend fun register(
        @Path("cid") cid: String
    ): Response<GetClientIdInfoResponse>

    /**
     * The name goes in UpdateRefBody as the request body, and the reply stays an unparsed
     * ResponseBody.
     */
    @PUT("rest/cid/{cid}")
    suspend fun update(
        @Path("cid") cid: String,
        @Body body: UpdateRefBody
    ): Response<ResponseBody>

    @DELETE("rest/cid/{ref}")
    suspend fun delete(
        @Path("ref") ref: String
    ): Response<ResponseBody>
}
