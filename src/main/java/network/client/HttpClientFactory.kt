package network.client

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Factory class for creating new OkHttp client builders.
 *
 * It ensures that all clients have the same timeouts.
 */
object HttpClientFactory {
    /**
     * Returns a builder rather than a client, so callers can add settings. Every client starts
     * with a 30 s connect timeout and 60 s read and write timeouts.
     */
    fun newClientBuilder(
            interceptors: List<Interceptor>,
            networkInterceptors: List<Interceptor> = listOf()
    ): OkHttpClient.Builder =
            OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .apply {
                        // Interceptors run in list order. Network interceptors run only when a
                        // request reaches the network.
                        interceptors.forEach {
                            addInterceptor(it)
                        }
                        networkInterceptors.forEach {
                            addNetworkInterceptor(it)
                        }
                    }
}
