/*
 * Builds a synthetic HTTP 204 response with an empty, untyped body that is tied to the caller's
 * request.
 */
package network.client

import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal object CannedResponses {
    fun noContent(request: Request): Response =
            Response.Builder()
                    .code(204)
                    .body("".toResponseBody(null))
                    .protocol(Protocol.HTTP_2)
                    .message("")
                    .request(request)
                    .build()
}
