/*
 * Builds the agreements client on AccountsInjectors' authorized HTTP client and calls it against
 * the services started by the WebServicesAtStart rule. The first call is made with nobody signed
 * in, the second after registering and signing in. The same client object is used for both calls
 * and gets different answers, so the token it sends is taken at request time rather than fixed
 * when the client was built.
 */
package eu.eldenia.app.api.interceptor

import android.app.Application
import app.auth.NativeLogin
import app.auth.NativeRegistration
import app.injection2.AccountsInjectors
import app.injection2.SplashInjectors
import eu.eldenia.core.network.exception.HttpException
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.WebServicesAtStart

/** The app's client sends the signed-in user's token, so the user's own agreements answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthorizationHeaderInterceptorTest {
    @get:Rule
    val webServices = WebServicesAtStart()

    @Test
    fun theUsersAgreementsAnswerOnceTheUserIsSignedIn() {
        val app = RuntimeEnvironment.getApplication()
        val agreements = AccountsInjectors.agreementsRemote(AccountsInjectors.authorizedClient(app))

        // Nobody signed in: the placeholder token is refused.
        val refused = runCatching { runBlocking { agreements.fetchPendingAgreements("en") } }.exceptionOrNull()
        // 401 is HTTP Unauthorized; the failure reaches the caller as an HttpException carrying
        // that status.
        assertEquals(401, (refused as HttpException).statusCode)

        val users = SplashInjectors.userRepository(app)
        runBlocking {
            users.registerWithEmail(NativeRegistration("Pia", "pike@example.com", "long-pass-1", Locale.UK, emptyList()))
            // Signing in after registering gives the repository the user's token, which the same
            // client then sends on the next call.
            users.signInWithEmail(NativeLogin("pike@example.com", "long-pass-1"))
        }
        assertTrue(runBlocking { agreements.fetchPendingAgreements("en") }.isNotEmpty())
    }
}
