package app.auth2

import app.agreement.SuccessState
import app.agreement2.AgreementStatus
import app.agreement2.AuthenticationRepository
import app.auth5.UserRemoteSource
import app.error2.NoInternetConnectionFailure
import app.result.Result
import maintenance.NetworkAvailabilityTracker

/**
 * Renames the signed-in user: on the user service (under the stored token), then the user stored
 * on this phone. A name that the account screen counts as none (empty, or with "@") fails with
 * SuccessState, the name screen's wrong-format failure; offline it fails with
 * NoInternetConnectionFailure, as the email change does.
 */
class UpdateUserName(
    private val userRepository: AgreementStatus,
    private val authenticationRepository: AuthenticationRepository,
    private val userService: UserRemoteSource,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : Notifier {
    override suspend fun invoke(data: Any?): Result<Unit> {
        val name = (data as String).trim()
        if (name.isEmpty() || name.contains("@")) return Result.Failure(SuccessState.INSTANCE)
        if (!networkAvailabilityTracker.availability.isAvailable) return Result.Failure(NoInternetConnectionFailure)
        return Result.resultOf {
            // The service's request body is (token, name).
            userService.updateName(authenticationRepository.data.token, name)
            userRepository.saveUser(userRepository.result.copy(name = name))
            Unit
        }
    }
}
