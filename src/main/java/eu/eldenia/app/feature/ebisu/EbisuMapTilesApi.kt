/*
 * Retrofit service with one call that fetches a POI tile; its four arguments fill the path
 * template's placeholders, and the tile comes back as an unparsed body.
 */
package eu.eldenia.app.feature.ebisu

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface EbisuMapTilesApi {
    @GET(EbisuApiConstants.GET_POI_TILE_URL)
    fun getTile(
        @Path("type") type: String,
        @Path("x") x: Int,
        @Path("y") y: Int,
        @Path("z") z: Int,
    ): Call<ResponseBody>
}
