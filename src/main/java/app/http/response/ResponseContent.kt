/*
 * Wraps this response so its body is read from content instead.
 */
package app.http.response

import io.ktor.utils.io.ByteReadChannel
import io.ktor.client.statement.HttpResponse

fun HttpResponse.wrapContent(content: ByteReadChannel): HttpResponse =
    ContentResponse(call, content, this)
