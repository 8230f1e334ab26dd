package app.http.response

import call.HttpCall
import date.TimeStamp
import http.HeaderMap
import http.StatusValue
import http.VersionValue
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext
import statement.HttpResponse

/** Response with a replaced body; everything else is taken from [origin]. */
internal class ContentResponse(
    override val call: HttpCall,
    override val content: ByteReadChannel,
    val origin: HttpResponse
) : HttpResponse() {
    /**
     * These getters read from origin on each access instead of copying values, so they always
     * match origin's current state.
     */
    override val status: StatusValue
        get() = origin.status
    override val requestTime: TimeStamp
        get() = origin.requestTime
    override val responseTime: TimeStamp
        get() = origin.responseTime
    override val version: VersionValue
        get() = origin.version
    override val headers: HeaderMap
        get() = origin.headers
    /**
     * Unlike the getters above, this is read once at construction and stored.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext
}
