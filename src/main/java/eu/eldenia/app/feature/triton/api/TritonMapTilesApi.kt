package eu.eldenia.app.feature.triton.api

import eu.eldenia.app.feature.triton.api.TritonApiConstants.GET_TILE_URL
import eu.eldenia.app.feature.triton.api.TritonApiConstants.GET_WATER_TILE_URL
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface TritonMapTilesApi {

    /**
     * Get map tile for specified layer with x, y, z tile coordinates.
     */
    @GET(GET_TILE_URL)
    fun getTile(
        @Path("layer") layer: String, // 'Requested layer.'
        @Path("x") x: Int, // 'Tile x coordinate.'
        @Path("y") y: Int, // 'Tile y coordinate.'
        @Path("z") z: Int, // 'Tile z coordinate.'
        @Path("format") format: String // 'Requested tile format.'
    ): Call<ResponseBody>

    /**
     * Get a water map tile.
     */
    @GET(GET_WATER_TILE_URL)
    fun getWaterTile(
        @Path("x") x: Int, // 'Tile x coordinate.'
        @Path("y") y: Int, // 'Tile y coordinate.'
        @Path("z") z: Int, // 'Tile z coordinate.'
        @Path("format") format: String // 'Requested tile format.'
    ): Call<ResponseBody>
}
