package eu.eldenia.app.api.interceptor

import eu.eldenia.core.clientId.error.ClientIdError
import okhttp3.Interceptor
import okhttp3.Response

class ResponseCodeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // A 409 throws whatever host answered. Other codes pass through unchanged.
        when (response.code) {
            409 -> {
                response.close()
                throw ClientIdError.Conflict()
            }
            // Forbidden only counts as a client id error when it comes from the client id server
            403 -> if ("https://triton.example/v1/".contains(request.url.host)) {
                response.close()
                throw ClientIdError.Forbidden
            }
        }

        return response
    }
}
