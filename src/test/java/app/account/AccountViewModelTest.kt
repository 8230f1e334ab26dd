/*
 * Drives AccountViewModel's account deletion with real use cases and a real
 * AuthenticationRepository over SharedPreferences, with proxies standing for the web service,
 * resources and router. Sending credentials signs in, fetches the user, deletes the account with
 * the new token and wipes local data; the recorded call names pin that order.
 */
package app.account

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import app.agreement.data.AuthenticationRepository
import app.agreement2.UserState
import app.auth2.DeleteUserUseCase
import app.auth2.LoginUseCase
import app.auth2.LogoutUseCase
import app.auth2.RouteListener
import app.auth2.WipeUserData
import app.auth5.UserCache
import app.auth5.UserRemoteSource
import app.dialog.DialogFactory
import app.error2.Failure
import app.event.NativeLogin
import app.location2.ResourceProvider
import arrow.core.Either
import eu.eldenia.features.authentication.data.model.AuthorizationTokenModel
import eu.eldenia.features.authentication.data.model.UserModel
import java.lang.reflect.Proxy
import java.time.Duration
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
class AccountViewModelTest {

    /**
     * Makes a proxy implementing T whose every method is answered by the lambda from the method
     * name and raw arguments; for a suspend method, returning a value directly completes it
     * without suspending.
     */
    private inline fun <reified T> answering(noinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    @Test
    fun deletingTheAccountSignsInAgainDeletesItAndLogsOut() {
        val context: Context = RuntimeEnvironment.getApplication()
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        val calls = mutableListOf<String>()
        // The web service: the login answers user 42's token, and the delete is recorded.
        val remote = answering<UserRemoteSource> { name, args ->
            when (name) {
                "loginNativeUser" -> AuthorizationTokenModel(userId = 42, token = "t42")
                "getUser" -> UserModel(userId = 42, email = "angler@example.com", emailStatus = "validated")
                "deleteUser" -> { calls += "deleteUser(${args!![2]})"; Unit }
                else -> error("unexpected remote call $name")
            }.also { if (name != "deleteUser") calls += name }
        }
        // Unconfined starts the repository's work in the calling thread instead of handing it to
        // another dispatcher.
        val repository = AuthenticationRepository(
            Dispatchers.Unconfined,
            UserCache(context.getSharedPreferences("user", Context.MODE_PRIVATE)),
            remote,
        )
        val wipe = object : WipeUserData {
            override suspend fun invoke(): Either<Failure, Unit> {
                calls += "wipe"
                return Either.Right(Unit)
            }
        }
        // The ResourceProvider proxy throws on any call, so any string lookup on this path would
        // throw.
        val viewModel = AccountViewModel(
            DeleteUserUseCase(LoginUseCase(repository, NetworkAvailabilityTracker(context, connectivityManager)), repository),
            LogoutUseCase(Dispatchers.Unconfined, wipe, answering<RouteListener> { _, _ -> Either.Right(Unit) }),
            DialogFactory(answering<ResourceProvider> { name, _ -> error(name) }),
        )
        var loggedOut = 0
        // Counts each logout event; the expected value of one shows the deletion ends in exactly
        // one logout.
        viewModel.getLogoutEvent().observeForever { loggedOut++ }
        // Sends capabilities for the active network to every registered network callback;
        // LoginUseCaseTest shows that login fails with NoInternetConnectionFailure without this.
        shadowOf(connectivityManager).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivityManager.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
        }

        viewModel.sendAction(NativeLogin("angler@example.com", "secret"))
        // Advances the main looper by 300 ms so the view model's work and the LiveData event run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        // deleteUser receives t42, the token the login just returned.
        assertEquals(listOf("loginNativeUser", "getUser", "deleteUser(t42)", "wipe"), calls)
        assertEquals(UserState.None, runBlocking { repository.getState().first() })
        assertEquals(1, loggedOut)
        assertEquals(false, viewModel.isLoading.value)
    }
}
