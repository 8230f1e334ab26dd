/*
 * Connects the app to the Iterable SDK: it passes device push tokens on to the SDK, starts the SDK
 * with a built configuration, and publishes deep links through a shared flow. registerDevice
 * builds an IterableConfig with three handlers. The auth handler asks the backend for a token over
 * HTTP, the URL handler defers to the DeepLinkHandler, and the in-app handler shows messages. The
 * DeepLinkHandler writes into the same MutableSharedFlow that getStateFlow exposes, so collectors
 * receive links it handles.
 */
package eu.eldenia.core.pushnotifications

import android.content.Context
import android.net.Uri

import androidx.annotation.Keep

import com.iterable.iterableapi.IterableActionContext
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableAuthHandler
import com.iterable.iterableapi.IterableConfig
import com.iterable.iterableapi.IterableInAppHandler
import com.iterable.iterableapi.IterableInAppMessage

import app.deeplink.CatchLink
import app.deeplink.DeepLinkHandler

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.path

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.runBlocking

import kotlinx.serialization.Serializable

import logging.Logger

import pushtoken.PushToken

import eu.eldenia.core.pushnotifications.PushChannelIds.getChannelId

internal class PushNotificationsManagerImpl(applicationContext: Context) : PushRegistry {

    /**
     * Logs each incoming in-app message and always answers SHOW, so no message is held back.
     */
    object NewInAppHandler : IterableInAppHandler {
        override fun onNewInApp(inApp: IterableInAppMessage): IterableInAppHandler.InAppResponse {
            Logger.info("onNewInApp() called with: inApp = [$inApp]")
            return IterableInAppHandler.InAppResponse.SHOW
        }
    }

    private val appContext = applicationContext
    /**
     * replay = 1 hands a new collector the latest link, and extraBufferCapacity = 1 lets one more
     * emission wait without suspending the emitter.
     */
    private val mutableState = MutableSharedFlow<CatchLink?>(replay = 1, extraBufferCapacity = 1)
    /**
     * Collectors get a read-only view, so emissions come only through mutableState inside this
     * class and its handler.
     */
    override fun getStateFlow(): SharedFlow<CatchLink?> = mutableState.asSharedFlow()
    /**
     * Holds PushToken.EMPTY until saveToken replaces it.
     */
    private var pushToken: String = PushToken.EMPTY
    private val pushHandler: DeepLinkHandler = DeepLinkHandler(applicationContext, mutableState)
    /**
     * The SDK singleton receives the token before the local copy is updated.
     */
    override fun saveToken(value: String) {
        IterableApi.getInstance().T(value)
        pushToken = value
    }

    override fun registerDevice(
        httpClient: HttpClient,
        authTokenRequestUrl: String
    ) {
        val config = PushNotificationsConfiguration.buildConfiguration(
            httpClient = httpClient,
            authTokenRequestUrl = authTokenRequestUrl,
            pushNotificationsHandler = pushHandler
        )

        // The channel id comes from getChannelId called with true.
        IterableApi.initialize(appContext, getChannelId(true), config)
    }

    object PushNotificationsConfiguration {

        @Keep
        @Serializable
        data class TokenResponse(val token: String)

        fun handleUri(
            pushNotificationsHandler: DeepLinkHandler,
            uri: Uri,
            actionContext: IterableActionContext
        ): Boolean {
            /**
             * The result depends only on the URI, and actionContext is not consulted.
             */
            return pushNotificationsHandler.canHandle(uri = uri)
        }

        fun buildConfiguration(
            httpClient: HttpClient,
            authTokenRequestUrl: String,
            pushNotificationsHandler: DeepLinkHandler
        ): IterableConfig {
            return IterableConfig.Builder()
                .setLogLevel(3)
                .setInAppHandler(NewInAppHandler)
                .setAuthHandler(object : IterableAuthHandler {
                    // This callback and onTokenRegistrationSuccessful only log what they receive.
                    override fun onTokenRegistrationFailed(p0: Throwable) {
                        Logger.info("onTokenRegistrationFailed() called with: p0 = [$p0]")
                    }

                    override fun onAuthTokenRequested(): String? {
                        // Blocks the calling thread until the POST finishes on Dispatchers.IO. Any
                        // Throwable is logged and becomes null, so the SDK gets a null token
                        // instead of an exception.
                        return runBlocking(Dispatchers.IO) {
                            try {
                                httpClient.request(authTokenRequestUrl) {
                                    url {
                                        path("example/rest/iterable/token")
                                    }
                                    method = HttpMethod.Post
                                }.body<TokenResponse>()
                            } catch (t: Throwable) {
                                Logger.error(t)
                                null
                            }?.token
                        }

                    }

                    override fun onTokenRegistrationSuccessful(p0: String) {
                        Logger.info("onTokenRegistrationSuccessful() called with: p0 = [$p0]")
                    }
                })
                .t(true)
                .setAllowedProtocols(arrayOf("http"))
                .y(false)
                .setPushIntegrationName("PUSH_INTEGRATION_NAME")
                .setUrlHandler { uri: Uri, actionContext: IterableActionContext ->
                    handleUri(
                        pushNotificationsHandler = pushNotificationsHandler,
                        uri = uri,
                        actionContext = actionContext
                    )
                }
                .build()
        }

    }

}
