/*
 * Fetches the list of BlockedDeeperModel entries from the server with a Ktor HttpClient. Each call
 * to execute sends one GET to the configured base URL, moves it to the blockedDeepers REST path,
 * and turns the JSON response body into the list.
 */
package app.coroutines

import app.network2.BaseUrlSetting
import eu.eldenia.features.connection.data.model.BlockedDeeperModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.encodedPath

class BlockedDeeperRepository(private val client: HttpClient) : SuspendAction {
    private val baseUrl = BaseUrlSetting.resolve("https://webapps.sonar.example:8443/app/")

    override suspend fun execute(): List<BlockedDeeperModel> {
        val response = client.get(baseUrl) {
            // The path is set outright rather than appended, so any path already in the base URL
            // is replaced, while its scheme, host and port are kept.
            url(BlockedDeepersUrlConfig)
            contentType(ContentType.Application.Json)
        }
        // body() deserializes into the declared return type, so the client needs a JSON content
        // converter installed, or the call fails at runtime.
        return response.body()
    }

    // Replaces the path of the base URL with the blocked-devices endpoint.
    object BlockedDeepersUrlConfig : (URLBuilder, URLBuilder) -> Unit {
        override fun invoke(url: URLBuilder, it: URLBuilder) {
            url.encodedPath = "deeper/rest/deeper/blockedDeepers"
        }
    }
}
