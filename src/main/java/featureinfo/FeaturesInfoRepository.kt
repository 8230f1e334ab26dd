/*
 * Fetches the latest features info list over HTTP through the injected Ktor client.
 */
package featureinfo

import app.network2.BaseUrlSetting
import eu.eldenia.features.subscriptions.data.model.LatestFeaturesInfoModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodedPath

class FeaturesInfoRepository(private val client: HttpClient) : LatestFeaturesInfoApi {
    private val baseUrl = BaseUrlSetting.resolve("https://webapps.sonar.example:8443/sonar/")

    override suspend fun fetchLatestFeatures(): List<LatestFeaturesInfoModel> = client.get(baseUrl) {
        // Setting encodedPath replaces the base URL's own path, so only its scheme, host and port
        // are kept.
        url { encodedPath = "sonar/rest/user/featuresLastInfo" }
        contentType(ContentType.Application.Json)
    }.body()
}
