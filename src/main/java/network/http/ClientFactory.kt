package network.http

import app.network2.ApplicationInfo
import app.serialization.createJson
import typeregistry.p_2
import typeregistry.s_2
import network.client.HttpClientFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import uo.b

/**
 * Each factory here builds its client through HttpClientFactory.newClientBuilder and takes the
 * interceptors as a list in iteration order.
 */
internal abstract class ClientFactory {
    companion object {
        /**
         * The response error interceptor is appended after the given ones. Adding it to a set
         * means it is not listed twice if already present.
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
            applicationInfo: ApplicationInfo,
            preconfigured: OkHttpClient,
        ) =
            co.a(go.a_2) {
                b {
                    g(preconfigured)
                }
                i(s_2) {
                    b(applicationInfo.baseUrl().toString())
                }
                i(io.a_2) {
                    b(createJson())
                }
                // This one value feeds all three setters below, so changing it changes all of them
                // together.
                val timeout = 15_000L
                i(p_2) {
                    g(timeout)
                    f(timeout)
                    h(timeout)
                }
            }
    }
}
