/*
 * Adds a Client-Id header, taken from the device UUID source, to every outgoing OkHttp request
 * before passing the request down the chain.
 */
package eu.eldenia.app.api.interceptor

import app.device4.DeviceUuid
import app.device4.DeviceUuidSource
import okhttp3.Interceptor
import okhttp3.Response

class ClientIdHeaderInterceptor(private val deviceIdRepository: DeviceUuidSource) : Interceptor {

    companion object {
        private const val HEADER_CID = "Client-Id"
    }

    /**
     * This is computed on each access, so every request reads the source's current uuid.
     */
    private val clientId: String
        get() = deviceIdRepository.uuid.toString()

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request()
                .newBuilder()
                .addHeader(HEADER_CID, clientId)
                .build()
        )
    }
}
