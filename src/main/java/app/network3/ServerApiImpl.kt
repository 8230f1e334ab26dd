/*
 * Implements LocationsApi over a Ktor HttpClient with a GET to a hello path and a JSON POST of a
 * locations body. Both requests go to one base URL that is resolved when the instance is created.
 * Neither call reads or returns the response.
 */
package app.network3

import app.network2.BaseUrlSetting
import eu.eldenia.features.report.data.api.DeeperLocationsPostBody
import io.ktor.client.HttpClient
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodedPath

class ServerApiImpl(private val client: HttpClient) : LocationsApi {

    /**
     * Only the scheme, host and port of this URL take effect, because each request assigns its own
     * encodedPath.
     */
    private val baseUrl = BaseUrlSetting.resolve("https://webapps.vendor.example:8443/vendor/")

    override suspend fun fetchLocations() {
        client.get(baseUrl) {
            url {
                // Assigning encodedPath replaces the base path, and the value must already be
                // URL-escaped.
                encodedPath = "vendor/rest/vendor/hello"
            }
            accept(ContentType.Any)
        }
    }

    override suspend fun postLocations(body: DeeperLocationsPostBody?) {
        client.post(baseUrl) {
            url {
                encodedPath = "vendor/rest/vendor/locations"
            }
            accept(ContentType.Any)
            contentType(ContentType.Application.Json)
            setBody(body)
        }
    }
}
