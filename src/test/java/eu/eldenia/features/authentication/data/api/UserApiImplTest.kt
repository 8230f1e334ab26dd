/*
 * Runs UserApiImpl over a real OkHttp engine against a local web services server, with the client
 * builder given ErrorResponseInterceptor and the app's JSON setup. The test registers a user,
 * signs in, reads the profile with the returned token and checks the existence query. It then
 * expects a wrong password and a second registration of the same email to throw.
 */
package eu.eldenia.features.authentication.data.api

import app.network.ErrorResponseInterceptor
import app.network2.BaseUrlSetting
import app.serialization.createJson
import eu.eldenia.core.network.exception.ConflictException
import eu.eldenia.core.network.exception.UnauthorizedException
import eu.eldenia.features.authentication.data.model.NativeLoginModel
import eu.eldenia.features.authentication.data.model.NativeRegistrationModel
import eu.eldenia.features.authentication.data.model.RegistrationAgreementModel
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import network.client.HttpClientFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.web.WebServicesStandIn

@RunWith(RobolectricTestRunner::class)
class UserApiImplTest {
    /**
     * Started for each test instance and closed in tearDown.
     */
    private val server = WebServicesStandIn().start()

    private val api = run {
        // Set before the client is built, and cleared in tearDown so later tests do not inherit
        // this server's address.
        System.setProperty(BaseUrlSetting.PROPERTY, server.address)
        val okHttp = HttpClientFactory.newClientBuilder(listOf(ErrorResponseInterceptor())).build()
        UserApiImpl(HttpClient(OkHttp) {
            engine { preconfigured = okHttp }
            install(ContentNegotiation) { json(createJson()) }
        })
    }

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
    }

    @Test
    fun aRegisteredUserSignsInAndAWrongPasswordIsRefused() = runBlocking<Unit> {
        val registration = NativeRegistrationModel(
            "angler@example.com", "Lake", "Ann", "s3cret-pass", "en", "LT",
            listOf(RegistrationAgreementModel("terms", "accepted")),
        )
        api.createNativeUser(registration)

        val token = api.loginNativeUser(NativeLoginModel("angler@example.com", "s3cret-pass"))
        assertEquals("angler@example.com", token.email)
        assertEquals("Ann", api.getUser(token.token!!).name)
        assertTrue(api.exists(mapOf("email" to "angler@example.com", "authType" to "1")).exists)

        // assertThrows takes a plain lambda, so each suspend call is wrapped in its own
        // runBlocking.
        assertThrows(UnauthorizedException::class.java) {
            runBlocking { api.loginNativeUser(NativeLoginModel("angler@example.com", "wrong-pass")) }
        }
        // The same registration sent a second time is expected to raise ConflictException.
        assertThrows(ConflictException::class.java) { runBlocking { api.createNativeUser(registration) } }
    }
}
