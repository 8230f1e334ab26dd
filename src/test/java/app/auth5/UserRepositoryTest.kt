/*
 * Runs a sign-up and sign-in against a local web server through the real Ktor client on OkHttp,
 * with the app's error interceptor and JSON setup. It checks that the e-mail is unknown before
 * registering and known after, and that the token from a native login fetches the profile with the
 * registered name.
 */
package app.auth5

import app.network.ErrorResponseInterceptor
import app.network2.BaseUrlSetting
import app.serialization.createJson
import eu.eldenia.features.authentication.data.api.UserApiImpl
import eu.eldenia.features.authentication.data.model.NativeLoginModel
import eu.eldenia.features.authentication.data.model.NativeRegistrationModel
import eu.eldenia.features.authentication.data.model.RegistrationAgreementModel
import eu.eldenia.features.authentication.domain.repository.AuthType
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import network.client.HttpClientFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.web.WebServicesStandIn

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    /**
     * Started as the instance is built, and declared first so it is running before users reads its
     * address.
     */
    private val server = WebServicesStandIn().start()

    private val users: UserRemoteSource = run {
        // System properties are process-wide, so tearDown clears this one.
        System.setProperty(BaseUrlSetting.PROPERTY, server.address)
        val okHttp = HttpClientFactory.newClientBuilder(listOf(ErrorResponseInterceptor())).build()
        UserApiFactory.newInstance(UserApiImpl(HttpClient(OkHttp) {
            engine { preconfigured = okHttp }
            install(ContentNegotiation) { json(createJson()) }
        }))
    }

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
    }

    @Test
    fun aUserSignsUpThenSignsIn() = runBlocking<Unit> {
        val native = AuthType.Native.ordinal
        // native is the ordinal of AuthType.Native, passed as a plain Int.
        assertFalse(users.checkUserExists(null, "pike@example.com", native))
        users.createNativeUser(
            NativeRegistrationModel(
                "pike@example.com", "Reed", "Pia", "long-pass-1", "en", "LT",
                listOf(RegistrationAgreementModel("terms", "accepted")),
            ),
        )
        assertTrue(users.checkUserExists(null, "pike@example.com", native))

        val token = users.loginNativeUser(NativeLoginModel("pike@example.com", "long-pass-1"))
        // token.token is nullable; !! fails the test if login returned none.
        assertEquals("Pia", users.getUser(token.token!!).name)
    }
}
