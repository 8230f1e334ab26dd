/*
 * Declares a Retrofit endpoint that searches lakes and areas near a coordinate by text query.
 */
package eu.eldenia.features.map.data.api

import eu.eldenia.features.map.domain.entity.LakeResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface TritonLakesSearchApi {
    /**
     * Because the method returns Response, callers can read a non-2xx status instead of getting an
     * exception.
     */
    @GET("search/things")
    suspend fun getLakeAreas(
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double,
        @Query("q") searchQuery: String,
    ): Response<LakeResponse>
}
