/*
 * Sets a request URL's path to the Facebook registration endpoint, adding no query parameters
 * whatsoever.
 */
package eu.eldenia.features.authentication.data.api

import io.ktor.http.URLBuilder
import io.ktor.http.path

internal object RegisterFacebookUrl : (URLBuilder, URLBuilder) -> Unit {

    override operator fun invoke(builder: URLBuilder, it: URLBuilder) {
        builder.path("vendor/rest/user/register/facebook")
    }
}
