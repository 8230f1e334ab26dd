/*
 * Adds the device id as a query parameter to outgoing requests whose host contains "ebisu" and
 * passes all other requests through unchanged; both branches end in a single chain.proceed call.
 */
package app.network

import app.device4.DeviceUuidSource
import app.device4.toText
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class ClientIdInterceptor(
    private val deviceIdRepository: DeviceUuidSource,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return when {
            // Only requests matching the host check are rewritten; the rest go on as received.
            chain.request().isEbisuRequest().not() -> chain.request()
            else -> addClientId(chain)
        }.let(chain::proceed)
    }

    private fun Request.isEbisuRequest(): Boolean {
        // This is a substring match, so any host with "ebisu" anywhere in its name qualifies.
        return url.host.contains("ebisu")
    }

    // Appends the device id as the "cid" query parameter.
    private fun addClientId(chain: Interceptor.Chain): Request {
        val authorizedUrl = chain.request().url.newBuilder().addQueryParameter(
            name = "cid",
            value = deviceIdRepository.uuid.toText()
        ).build()
        return chain.request().newBuilder().url(authorizedUrl).build()
    }
}
