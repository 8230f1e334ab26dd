/*
 * Tests LoginUseCase against a real AuthenticationRepository on SharedPreferences and a proxy web
 * service that logs each call name. With no network reported, login fails before any call and
 * nothing is stored; once the system reports capabilities, login fetches a token, then the user's
 * profile, and stores both, leaving the state RegularUser.
 */
package app.auth2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.agreement.data.AuthenticationRepository
import app.agreement2.UserState
import app.auth.NativeLoginForm
import app.auth5.UserCache
import app.auth5.UserRemoteSource
import app.error2.NoInternetConnectionFailure
import arrow.core.Either
import eu.eldenia.features.authentication.data.model.AuthorizationTokenModel
import eu.eldenia.features.authentication.data.model.NativeLoginModel
import eu.eldenia.features.authentication.data.model.UserModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import maintenance.NetworkAvailabilityTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class LoginUseCaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
    /**
     * A fresh list per test, because JUnit builds a new instance of the class for each test
     * method.
     */
    private val calls = mutableListOf<String>()

    // The web service: a login answers a token for user 42, and that user's profile.
    private val remote = Proxy.newProxyInstance(
        UserRemoteSource::class.java.classLoader,
        arrayOf(UserRemoteSource::class.java),
    ) { _, method, args ->
        calls += method.name
        when (method.name) {
            "loginNativeUser" -> {
                // The form's e-mail and password reach the server unchanged, as a
                // NativeLoginModel.
                assertEquals(NativeLoginModel("angler@example.com", "secret"), args[0])
                AuthorizationTokenModel(userId = 42, token = "t42")
            }
            "getUser" -> UserModel(userId = 42, email = "angler@example.com", emailStatus = "validated")
            else -> error("unexpected remote call ${method.name}")
        }
    } as UserRemoteSource

    private val repository = AuthenticationRepository(
        Dispatchers.Unconfined,
        UserCache(context.getSharedPreferences("user", Context.MODE_PRIVATE)),
        remote,
    )
    /**
     * Until the capabilities callback in the second test, this tracker reports no network.
     */
    private val tracker = NetworkAvailabilityTracker(context, connectivityManager)
    private val login = LoginUseCase(repository, tracker)
    private val form = NativeLoginForm("angler@example.com", "secret")

    @Test
    fun offlineLoginFailsWithoutCallingTheServer() = runBlocking {
        // The Left is the NoInternetConnectionFailure object itself, returned before the
        // repository is used.
        assertEquals(Either.Left(NoInternetConnectionFailure), login(form))
        assertEquals(emptyList<String>(), calls)
        assertEquals(UserState.None, repository.getState().first())
    }

    @Test
    fun onlineLoginStoresTheTokenAndUser() = runBlocking {
        // The system reports a default network with capabilities.
        shadowOf(connectivityManager).networkCallbacks.forEach {
            // Sends default capabilities for the active network to every registered network
            // callback.
            it.onCapabilitiesChanged(connectivityManager.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
        }

        assertEquals(Either.Right(Unit), login(form))
        // The profile is fetched only after the token, within one login.
        assertEquals(listOf("loginNativeUser", "getUser"), calls)
        assertEquals("t42", repository.getData().token)
        assertEquals(42L, repository.getUser().id)
        // A stored account with a validated e-mail is RegularUser.
        assertEquals(UserState.Authenticated.RegularUser, repository.getState().first())
    }
}
