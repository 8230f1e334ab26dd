/*
 * Checks each request URL against the auth rule. URLs it rejects get a canned no-content response
 * without reaching the network. The rest get the default headers, with authorization requested
 * only where the rule requires it.
 */
package app.network

import network.client.AuthRule
import network.client.CannedResponses
import okhttp3.Interceptor
import okhttp3.Response

internal class HeaderInjectingInterceptor(
    private val requestValidator: AuthRule,
    private val defaultHeadersBuilder: ReportSettings,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        return when {
            requestValidator.isValid(url).not() -> CannedResponses.Companion.instance.noContent(request)
            else -> request.newBuilder().apply {
                defaultHeadersBuilder.getHeaders(requestValidator.requiresAuth(url)).forEach { header ->
                    addHeader(header.key, header.value)
                }
            }.build().let(chain::proceed)
        }
    }
}
