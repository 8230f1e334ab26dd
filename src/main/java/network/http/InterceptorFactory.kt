/*
 * Creates a header-level OkHttp logging interceptor that writes through Timber under the "OkHttp"
 * tag, and puts it in a set with a default interceptor.
 */
package network.http

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

internal abstract class InterceptorFactory {
    companion object {
        fun createLoggingInterceptor(): Interceptor {
            val loggingInterceptor = HttpLoggingInterceptor {
                logMessage(it)
            }.apply {
                // Authorization header values are masked in the logged lines.
                redactHeader("Authorization")
                // HEADERS logs request and response lines and headers, but not bodies.
                level = HttpLoggingInterceptor.Level.HEADERS
            }
            return loggingInterceptor
        }

        /**
         * Because the result is a set, passing the same instance twice yields one element.
         */
        fun combineInterceptors(
            defaultInterceptor: Interceptor,
            loggingInterceptor: Interceptor,
        ): Set<Interceptor> = setOf(defaultInterceptor, loggingInterceptor)

        private fun logMessage(message: String) {
            timber.log.Timber.tag("OkHttp").i(message)
        }
    }
}
