/*
 * Logs the user out and wipes user data on the given dispatcher, merging both results into one
 * Either.
 */
package app.auth2

import app.error2.Failure
import arrow.core.Either
import arrow.core.traverseValidated
import arrow.typeclasses.Semigroup
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LogoutUseCase(
    private val dispatcher: CoroutineDispatcher,
    private val wipeUserData: WipeUserData,
    private val logoutUser: RouteListener
) : ExtenderConnectionManager {

    // Both steps always run; if any of them failed, the first failure is reported.
    override suspend operator fun invoke(): Either<Failure, Unit> = withContext(dispatcher) {
        // logoutUser runs before wipeUserData when the list is built; e.g. if both fail, the
        // logout Failure is returned.
        listOf(logoutUser() as Either<Failure, Unit>, wipeUserData())
            .traverseValidated(Semigroup.nonEmptyList()) { it.toValidatedNel() }
            .toEither()
            .map { Unit }
            .mapLeft { it.head }
    }
}
