/*
 * Requests a password-reset email after two gates in order: network availability, then the email
 * check done by validateEmailPattern. Either gate ends the either block early with its Left.
 */
package app.auth2

import app.agreement2.AuthenticationRepository
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import arrow.core.Either
import arrow.core.computations.either
import maintenance.NetworkAvailabilityTracker

class PasswordResetEmailUseCase(
    private val authenticationRepository: AuthenticationRepository,
    private val validateEmailPattern: FourthSupplier,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker
) : SendPasswordResetEmail {
    override suspend fun invoke(data: String): Either<Failure, Unit> = sendPasswordResetEmail(data)

    private suspend fun sendPasswordResetEmail(email: String): Either<Failure, Unit> = either {

        ensure(networkAvailabilityTracker.availability.isAvailable()) { NoInternetConnectionFailure }

        // Runs before the repository call, so a rejected address never reaches resetPassword; its
        // Left is returned unchanged.
        validateEmailPattern(email).bind()
        authenticationRepository.resetPassword(email).bind()
    }
}
