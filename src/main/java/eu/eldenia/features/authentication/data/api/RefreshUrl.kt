/*
 * Sets a request URL's path to the token refresh endpoint, adding no query parameters.
 */
package eu.eldenia.features.authentication.data.api

import io.ktor.http.URLBuilder
import io.ktor.http.path

internal object RefreshUrl : (URLBuilder, URLBuilder) -> Unit {

    override operator fun invoke(builder: URLBuilder, it: URLBuilder) {
        builder.path("vendor/rest/user/refresh")
    }
}
