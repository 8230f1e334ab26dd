/*
 * Checks connectivity, then the email's pattern, then asks the repository to send a validation
 * email, stopping at the first Failure.
 */
package app.auth2

import app.agreement2.AuthenticationRepository
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import arrow.core.Either
import arrow.core.computations.either
import maintenance.NetworkAvailabilityTracker

class EmailValidator(
    private val authenticationRepository: AuthenticationRepository,
    private val validateEmailPattern: FourthSupplier,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker
) : TwoSupplier {

    override suspend operator fun invoke(email: String): Either<Failure, Unit> = either<Failure, Unit> {
        either<Failure, Unit> {
            // Without a network, NoInternetConnectionFailure is returned and neither later step
            // runs.
            ensure(networkAvailabilityTracker.availability.isAvailable()) { NoInternetConnectionFailure }
        }.bind()
        validateEmailPattern(email).bind()
        // Runs only once both checks passed.
        authenticationRepository.sendValidationEmail(email).bind()
    }
}
