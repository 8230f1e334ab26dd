/*
 * Presents a Ktor response whose body is read from a supplied channel, while status, timings,
 * protocol version and headers come from the wrapped response. Those members are getters, so each
 * read goes to origin at that moment.
 */
package app.http.response

import io.ktor.client.call.HttpClientCall
import io.ktor.util.date.GMTDate
import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode
import io.ktor.http.HttpProtocolVersion
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext
import io.ktor.client.statement.HttpResponse

/** Response with a replaced body; everything else is taken from [origin]. */
@OptIn(io.ktor.util.InternalAPI::class)
internal class ContentResponse(
    override val call: HttpClientCall,
    override val content: ByteReadChannel,
    val origin: HttpResponse
) : HttpResponse() {
    override val status: HttpStatusCode
        get() = origin.status
    override val requestTime: GMTDate
        get() = origin.requestTime
    override val responseTime: GMTDate
        get() = origin.responseTime
    override val version: HttpProtocolVersion
        get() = origin.version
    override val headers: Headers
        get() = origin.headers
    /**
     * Captured once at construction and shared with origin, not re-read.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext
}
