/*
 * Retrofit service for a water's details; its path equals Ebisu's, so the Retrofit instance that
 * builds each interface decides which host answers.
 */
package eu.eldenia.app.feature.lakecard.data.remote

import eu.eldenia.app.feature.lakecard.data.entity.WaterInfoEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface WaterAreaApiTriton {

    @GET("waters/{waterId}")
    suspend fun getWaterInfo(
        @Path("waterId") waterId: Long,
    ): Response<WaterInfoEntity>
}
