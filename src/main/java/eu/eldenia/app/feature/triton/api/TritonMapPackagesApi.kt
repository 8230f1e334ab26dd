package eu.eldenia.app.feature.triton.api

import eu.eldenia.app.feature.triton.api.TritonApiConstants.GET_PACKAGE_DIFF_URL
import eu.eldenia.app.feature.triton.api.TritonApiConstants.GET_PACKAGE_INFO_URL
import eu.eldenia.app.feature.triton.api.TritonApiConstants.GET_PACKAGE_URL
import eu.eldenia.app.feature.triton.api.TritonApiConstants.LIST_CARTO_PACKAGES_URL
import eu.eldenia.app.feature.triton.api.TritonApiConstants.LIST_PACKAGES_URL
import eu.eldenia.app.feature.triton.api.dto.ListCartoPackagesResponse
import eu.eldenia.app.feature.triton.api.dto.ListPackagesResponse
import eu.eldenia.app.feature.triton.api.dto.PackageResponseItem
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface TritonMapPackagesApi {

    /**
     * Get differences between two versions of a map package.
     */
    @GET(GET_PACKAGE_DIFF_URL)
    @Streaming
    suspend fun getPackageDiff(
        @Path("layer") layer: String, // 'Layer of the requested map package.'
        @Path("id") id: Long, // 'Id of the requested map package.'
        @Path("start-version") startVersion: Int, // 'Version from which the diff should be calculated.'
        @Path("end-version") endVersion: Int, // 'Version to which the diff should be calculated.'
        @Query("format") format: String = "vector" // 'Requested diff format.' Default value: "vector"
    ): Response<ResponseBody>

    /**
     * Get information about map package with specified id.
     */
    @GET(GET_PACKAGE_INFO_URL)
    suspend fun getPackageInformation(
        @Path("layer") layer: String, // 'Layer of the requested map package.'
        @Path("id") id: Long // 'Id of the requested map package.'
    ): Response<PackageResponseItem>

    /**
     * Get specified version of map package with specified id.
     */
    @GET(GET_PACKAGE_URL)
    @Streaming
    fun getPackage(
        @Path("layer") layer: String, // 'Layer of the requested map package.'
        @Path("id") id: Long, // 'Id of the requested map package.'
        @Path("version") version: Int, // 'Version of the requested map package.'
        @Query("format") format: String = "vector" // 'Requested package format.' Default value: "vector"
    ): Call<ResponseBody>

    /**
     * List available map packages given region of interest.
     */
    @GET(LIST_PACKAGES_URL)
    suspend fun listPackages(
        @Path("layer") layer: String, // 'Layer of map packages to be included in the response.'
        @Query("bounds") bounds: String // 'Region of interest.'
    ): Response<ListPackagesResponse>

    /**
     * List available cartography packages.
     */
    @GET(LIST_CARTO_PACKAGES_URL)
    suspend fun listCartoPackages(
        @Path("layer") layer: String // 'Layer for which required cartography packages should be provided.'
    ): Response<ListCartoPackagesResponse>
}
