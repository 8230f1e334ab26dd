/*
 * Points a request at the user existence endpoint, with caller-supplied values as query
 * parameters.
 */
package eu.eldenia.features.authentication.data.api

import io.ktor.http.URLBuilder
import io.ktor.http.path

internal class ExistsUrl(
    private val parameters: Map<String, String>
) : (URLBuilder, URLBuilder) -> Unit {

    override operator fun invoke(builder: URLBuilder, it: URLBuilder) {
        builder.path("vendor/rest/user/exists")

        // Appends each pair in turn, so an empty map adds no query at all.
        parameters.forEach { (key, value) ->
            builder.parameters.append(key, value)
        }
    }
}
