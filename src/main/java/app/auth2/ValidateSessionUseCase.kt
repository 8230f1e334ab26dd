/*
 * Validates the current session by requiring valid stored auth data and an available network, then
 * syncing state and saving the returned user. The checks run in that order, so an invalid token is
 * reported before a missing connection, and nothing is synced or saved unless both checks pass.
 */
package app.auth2

import app.agreement2.AuthenticationRepository
import app.agreement2.AgreementStatus
import app.auth.User2
import app.auth.isValid
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.error2.ValidationFailure
import app.factory.subscriptions.UpdateVerificationStatus
import maintenance.NetworkAvailabilityTracker
import app.binding.binding
import app.result.Result

class ValidateSessionUseCase(
    private val authenticationRepository: AuthenticationRepository,
    private val userRepository: AgreementStatus,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : SecondPort, UpdateVerificationStatus {
    override suspend operator fun invoke(): Result<User2> = binding {
        ensure(authenticationRepository.data.isValid(), InvalidTokenErrorProvider)
        // Fails with a no-connection failure when the network is unavailable
        binding {
            ensure(networkAvailabilityTracker.availability.isAvailable(), NoInternetErrorProvider)
            Result.success(Unit)
        }.bind()
        val user = authenticationRepository.syncState().bind()
        // saveUser is wrapped in Result.resultOf and bound, so the user is returned only after the
        // save step succeeds.
        Result.resultOf { userRepository.saveUser(user) }.bind()
        Result.success(user)
    }

    private object InvalidTokenErrorProvider : () -> Failure {
        override fun invoke(): Failure = ValidationFailure("Auth token is not valid")
    }

    private object NoInternetErrorProvider : () -> Failure {
        override fun invoke(): Failure = NoInternetConnectionFailure
    }
}
