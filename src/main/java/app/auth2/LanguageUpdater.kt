/*
 * Deletes the agreement for the current language once the network is available. Both steps run
 * inside one either block, so the first Left ends the call.
 */
package app.auth2

import app.agreement2.AgreementApi
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.location2.LocaleHelper
import maintenance.NetworkAvailabilityTracker
import arrow.core.Either
import arrow.core.computations.either

class LanguageUpdater(
  private val agreementsRepository: AgreementApi,
  private val languagesRepository: LocaleHelper,
  private val networkAvailabilityTracker: NetworkAvailabilityTracker
) : ServiceScope {
  override suspend fun invoke(): Either<Failure, Unit> =
    either {
      // Fails with NoInternetConnectionFailure while offline
      either<Failure, Unit> {
        // When the check fails, bind on the inner result ends the outer block, so the language is
        // never read and deleteAgreement is never called.
        ensure(networkAvailabilityTracker.availability.isAvailable) { NoInternetConnectionFailure }
      }.bind()
      // The repository's Left, if any, becomes the method's result.
      agreementsRepository.deleteAgreement(language = languagesRepository.language)
        .bind()
    }
}
