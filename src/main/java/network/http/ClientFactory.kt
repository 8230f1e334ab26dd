/*
 * Builds the HTTP stack in two layers: first an OkHttp client from a set of interceptors, then a
 * Ktor client on top of a given OkHttpClient. createClient differs from createBaseClient only in
 * adding the response-error interceptor. createHttpClient reuses the OkHttp client as its engine
 * and adds a base URL, JSON handling and timeouts.
 */
package network.http

import app.network2.ApplicationInfo2
import app.serialization.createJson
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import network.client.HttpClientFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient

internal abstract class ClientFactory {
    companion object {
        /**
         * Adding to the set keeps the set's iteration order and puts responseErrorInterceptor
         * last; if it is already in the set, it is not added a second time.
         */
        fun createClient(
            interceptors: Set<Interceptor>,
            responseErrorInterceptor: Interceptor,
        ) = HttpClientFactory.newClientBuilder(
            (interceptors + responseErrorInterceptor).toList()
        ).build()

        fun createBaseClient(
            interceptors: Set<Interceptor>,
        ) = HttpClientFactory.newClientBuilder(
            interceptors.toList()
        ).build()

        fun createHttpClient(
            applicationInfo: ApplicationInfo2,
            preconfigured: OkHttpClient,
        ) =
            HttpClient(OkHttp) {
                engine {
                    this.preconfigured = preconfigured
                }
                // Relative request paths resolve against the application's base URL.
                install(DefaultRequest) {
                    url(applicationInfo.baseUrl().toString())
                }
                install(ContentNegotiation) {
                    json(createJson())
                }
                // The same 15-second value caps the whole request, the connect step and the idle
                // time between socket packets.
                val timeout = 15_000L
                install(HttpTimeout) {
                    requestTimeoutMillis = timeout
                    connectTimeoutMillis = timeout
                    socketTimeoutMillis = timeout
                }
            }
    }
}
