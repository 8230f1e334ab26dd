/*
 * Retrofit service for a water's spot counts; the suspend call returns the raw Response, which the
 * repository unwraps.
 */
package eu.eldenia.app.feature.lakecard.data.remote

import eu.eldenia.app.feature.lakecard.data.entity.WaterSpotInfoEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface WaterAreaApiEbisu {

    @GET("waters/{waterId}")
    suspend fun getWaterSpotInfo(
        @Path("waterId") waterId: Long
    ): Response<WaterSpotInfoEntity>
}
