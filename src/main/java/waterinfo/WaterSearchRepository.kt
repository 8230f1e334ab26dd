/*
 * Runs location-based water searches against the waters API with a Ktor client. It decodes the
 * body either into a list of water DTOs or into a search response.
 */
package waterinfo

import app.network2.BaseUrlSetting
import eu.eldenia.features.valrovan.data.entity.SearchThingsResponse
import eu.eldenia.features.valrovan.data.entity.WaterDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.path

class WaterSearchRepository(private val client: HttpClient) : SearchControllerApi {

    // The path set in the url block replaces the base url's path.
    override suspend fun fetchPopularWaters(lat: Double, lon: Double): List<WaterDTO> =
        client.get(BaseUrlSetting.resolve("https://waters-api.example/v1/")) {
            url {
                path("v1/search/popularWaters")
                // The query names here are lat and lon, while the depth request uses latitude and
                // longitude.
                parameters.append("lat", "$lat")
                parameters.append("lon", "$lon")
            }
        }.body()

    override suspend fun searchThings(lat: Double, lon: Double, query: String): SearchThingsResponse =
        client.get(BaseUrlSetting.resolve("https://waters-api.example/v1/")) {
            url {
                path("v1/search/things")
                parameters.append("lat", "$lat")
                parameters.append("lon", "$lon")
                // The raw query text is appended as given, and Ktor encodes it when it builds the
                // url.
                parameters.append("q", query)
            }
        }.body()

}
