/*
 * Checks the order of effects when signing out and logging out, using proxies that record or
 * reject each call by method name. Sign-out wipes local data before resetting the repository;
 * logout wipes even when the server call fails, and returns that failure.
 */
package app.auth2

import app.agreement2.AgreementStatus
import app.agreement2.AuthenticationRepository
import app.database4.CouchbaseDatabase
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import arrow.core.Either
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SignOutTest {

    /**
     * Builds a proxy of T that answers every method by name alone; arguments are ignored.
     */
    private inline fun <reified T> answering(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    private class RecordingWipe(val calls: MutableList<String>) : WipeUserData {
        override suspend fun invoke(): Either<Failure, Unit> {
            calls += "wipe"
            return Either.Right(Unit)
        }
    }

    @Test
    fun signingOutWipesTheSignedInUsersDataAndEndsTheSession() = runBlocking {
        val calls = mutableListOf<String>()
        // The CouchbaseDatabase proxy throws on any call, and AgreementStatus allows only isValid,
        // answering true.
        val signOut = SignOutUseCase(
            answering<AuthenticationRepository> { name -> calls += name; Either.Right(Unit) },
            answering<AgreementStatus> { name -> if (name == "isValid") true else error(name) },
            RecordingWipe(calls),
            answering<CouchbaseDatabase> { name -> error(name) },
        )

        assertEquals(Either.Right(Unit), signOut())
        // Only reset reaches the repository, and only after the wipe.
        assertEquals(listOf("wipe", "reset"), calls)
    }

    @Test
    fun logoutWipesTheDataEvenWhenTheServerLogoutFailsAndReportsThatFailure() = runBlocking {
        val calls = mutableListOf<String>()
        val logout = LogoutUseCase(
            Dispatchers.Unconfined,
            RecordingWipe(calls),
            answering<RouteListener> { Either.Left(NoInternetConnectionFailure) },
        )

        assertEquals(Either.Left(NoInternetConnectionFailure), logout())
        // The wipe still ran although RouteListener returned a Left.
        assertEquals(listOf("wipe"), calls)
    }
}
