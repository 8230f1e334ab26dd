/*
 * Refreshes a pending, not-yet-validated user and requires the refreshed user to come back
 * validated. The checks run in order: network, pending flag, then validation state. Any failing
 * check yields a Left and skips the refresh call.
 */
package app.factory.subscriptions

import app.agreement2.AgreementStatus
import app.auth2.SecondPort
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import arrow.core.Either
import arrow.core.computations.either
import maintenance.NetworkAvailabilityTracker

class UserRefreshCheck(
    private val userRepository: AgreementStatus,
    private val refreshUser: SecondPort,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : RefreshPendingUser {

    override suspend fun invoke(): Either<Failure, Unit> = 
    either {
        either<Failure, Unit> {
            val isOnline = networkAvailabilityTracker.getAvailability().isAvailable()

            ensure(isOnline) { NoInternetConnectionFailure }
        }.bind()

        ensure(userRepository.isPending) { Failure() }
        ensure(!userRepository.getResult().isValidated) { Failure() }

        val user = refreshUser().bind()

        // A refresh that succeeds but still returns an unvalidated user fails with a generic
        // Failure.
        ensure(user.isValidated) { Failure() }
    }
}
