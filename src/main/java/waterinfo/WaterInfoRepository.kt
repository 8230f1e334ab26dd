/*
 * Fetches water depth, water details and spot details over HTTP with a Ktor client, and decodes
 * each response body into the entity type the method returns. Water requests start from the waters
 * base url and spot requests from the spots base url. Both urls go through BaseUrlSetting.resolve
 * on every call.
 */
package waterinfo

import app.network2.BaseUrlSetting
import eu.eldenia.features.valrovan.data.entity.GetWaterDepthResponse
import eu.eldenia.features.valrovan.data.entity.WaterInfoEntity
import eu.eldenia.features.valrovan.data.entity.WaterSpotInfoEntity
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.http.ContentType
import io.ktor.http.path
import java.util.UUID

class WaterInfoRepository(private val client: HttpClient) : WaterControllerApi {

    fun spotsBaseUrl(): String = BaseUrlSetting.resolve("https://spots-api.example/")

    fun watersBaseUrl(): String = BaseUrlSetting.resolve("https://waters-api.example/v1/")

    // The path set in the url block replaces the base url's path.
    override suspend fun fetchWaterDepth(lat: Double, lon: Double, cid: UUID): GetWaterDepthResponse =
        client.get(watersBaseUrl()) {
            url {
                // Builds /v1/waters/depth in full, so the base url's own v1 segment is not counted
                // on.
                path("v1", "waters", "depth")
                // Coordinates use Kotlin's default Double-to-string conversion, for example 52.1
                // becomes "52.1", with no locale formatting.
                parameters.append("latitude", "$lat")
                parameters.append("longitude", "$lon")
                parameters.append("cid", cid.toString())
            }
        }.body()

    override suspend fun fetchWaterInfo(id: Long): WaterInfoEntity = client.get(watersBaseUrl()) {
        url {
            path("v1", "waters", id.toString())
        }
        // Unlike fetchWaterDepth, this request sets a JSON Accept header.
        accept(ContentType.Application.Json)
    }.body()

    override suspend fun fetchWaterSpotInfo(id: Long): WaterSpotInfoEntity {
        return client.get(spotsBaseUrl()) {
            url {
                // There is no v1 segment here, so the request goes to /waters/{id} on the spots
                // host.
                path("waters", id.toString())
            }
            accept(ContentType.Application.Json)
        }.body()
    }
}
