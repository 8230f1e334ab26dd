/*
 * Changes a user's email in order: first the authentication service, then the stored
 * authentication data, then the saved user record. A network check comes before all three. Each
 * step is bound inside one either block, so the first Left skips the steps after it.
 */
package app.auth2

import app.agreement2.AgreementStatus
import app.agreement2.AuthenticationRepository
import app.error2.ErrorCauseWrapper
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import maintenance.NetworkAvailabilityTracker
import arrow.core.Either
import arrow.core.computations.either

class UserEmailUpdater(
  private val userRepository: AgreementStatus,
  private val authenticationRepository: AuthenticationRepository,
  private val networkAvailabilityTracker: NetworkAvailabilityTracker
) : SyncScheduler {
  override suspend fun invoke(email: String): Either<Failure, Unit> =
    either {
      // Fails with NoInternetConnectionFailure while offline
      either<Failure, Unit> {
        ensure(networkAvailabilityTracker.availability.isAvailable) { NoInternetConnectionFailure }
      }.bind()
      // A failure from updateEmail stops the update before either stored email changes.
      authenticationRepository.updateEmail(email).bind()
      // Copies the current authentication data and replaces only its email.
      authenticationRepository.storeData(
          authenticationRepository.data.copy(email = email)
      ).bind()
      // A thrown exception from saveUser becomes an ErrorCauseWrapper failure. By this point the
      // authentication side already holds the new email.
      Either.catch {
        userRepository.saveUser(
            userRepository.result.copy(email = email)
        )
      }.mapLeft(::ErrorCauseWrapper).bind()
    }
}
