/*
 * Signs the user out, wiping local user data only when the agreement status reports valid, then
 * resetting authentication.
 */
package app.auth2

import app.agreement2.AgreementStatus
import app.agreement2.AuthenticationRepository
import app.database4.CouchbaseDatabase
import app.error2.Failure
import arrow.core.Either
import arrow.core.computations.either

/**
 * Sign out the user from the application.
 */
class SignOutUseCase(
    private val authenticationRepository: AuthenticationRepository,
    private val userRepository: AgreementStatus,
    private val wipeUserData: WipeUserData,
    private val couchbase: CouchbaseDatabase
) : SignOut {
    override suspend fun invoke(): Either<Failure, Unit> = either {
        if (userRepository.isValid()) {
            wipeUserData()
        }
        // Runs whether or not data was wiped; bind turns a failed reset into this call's Left.
        authenticationRepository.reset().bind()
    }
}
