/*
 * Points a request at the base user endpoint and passes the given token as its "token" query
 * parameter.
 */
package eu.eldenia.features.authentication.data.api

import io.ktor.http.URLBuilder
import io.ktor.http.path

internal class UserTokenUrl(
    private val token: String
) : (URLBuilder, URLBuilder) -> Unit {

    override operator fun invoke(builder: URLBuilder, it: URLBuilder) {
        builder.path("vendor/rest/user")

        builder.parameters.append("token", token)
    }
}
