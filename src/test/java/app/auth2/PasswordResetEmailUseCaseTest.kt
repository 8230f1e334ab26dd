/*
 * Checks that PasswordResetEmailUseCase checks the address with ValidateEmailPattern before
 * calling the server, on a tracker told that a network is available. An incomplete address fails
 * with a ValidationFailure and sends nothing; a whole one sends exactly one resetPassword carrying
 * the address.
 */
package app.auth2

import android.content.Context
import android.net.ConnectivityManager
import app.agreement.data.AuthenticationRepository
import app.auth5.UserCache
import app.auth5.UserRemoteSource
import app.error2.ValidationFailure
import arrow.core.Either
import eu.eldenia.features.authentication.data.model.OperationStatusModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import maintenance.NetworkAvailabilityTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class PasswordResetEmailUseCaseTest {
    @Test
    fun onlyAWholeAddressReachesTheServer() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        val resets = mutableListOf<Any?>()
        // Any remote method other than resetPassword fails the assertion; each reset's first
        // argument is recorded and answered as a success.
        val remote = Proxy.newProxyInstance(
            UserRemoteSource::class.java.classLoader,
            arrayOf(UserRemoteSource::class.java),
        ) { _, method, args ->
            assertEquals("resetPassword", method.name)
            resets += args[0]
            OperationStatusModel(success = true, errorCode = 0)
        } as UserRemoteSource
        val repository = AuthenticationRepository(
            Dispatchers.Unconfined,
            UserCache(context.getSharedPreferences("user", Context.MODE_PRIVATE)),
            remote,
        )
        val tracker = NetworkAvailabilityTracker(context, connectivityManager)
        // Reported after the tracker is built, so any callback it registered receives it.
        shadowOf(connectivityManager).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivityManager.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
        }
        val sendReset = PasswordResetEmailUseCase(repository, ValidateEmailPattern(), tracker)

        // Nothing follows "@", so the pattern rejects it.
        val rejected = sendReset("angler@")
        assertTrue(rejected is Either.Left && rejected.value is ValidationFailure)
        assertEquals(emptyList<Any?>(), resets)

        assertEquals(Either.Right(Unit), sendReset("angler@example.com"))
        // The address is passed to the server as given.
        assertEquals(listOf<Any?>("angler@example.com"), resets)
    }
}
