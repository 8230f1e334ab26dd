/*
 * Sets a request URL's path to the Facebook login endpoint, adding no query parameters.
 */
package eu.eldenia.features.authentication.data.api

import io.ktor.http.URLBuilder
import io.ktor.http.path

internal object LoginFacebookUrl : (URLBuilder, URLBuilder) -> Unit {

    override operator fun invoke(builder: URLBuilder, it: URLBuilder) {
        builder.path("vendor/rest/user/loginFb")
    }
}
