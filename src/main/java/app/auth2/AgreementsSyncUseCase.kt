package app.auth2

import app.agreement2.AgreementApi
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.location2.LocaleHelper
import maintenance.NetworkAvailabilityTracker
import arrow.core.Either
import arrow.core.computations.either

/**
 * Syncs the agreements for the current language.
 *
 * Fails with [NoInternetConnectionFailure] when the network is not available, and with the
 * repository's failure when the sync itself fails.
 */
class AgreementsSyncUseCase(
    private val agreementsRepository: AgreementApi,
    private val languagesRepository: LocaleHelper,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : IAgreementsSyncUseCase {

    override suspend operator fun invoke(): Either<Failure, Unit> = either {
        // The inner block yields NoInternetConnectionFailure when offline; bind stops here.
        either.invoke<Failure, Unit> {
            // Checked first, so offline calls neither the language lookup nor the sync.
            ensure(networkAvailabilityTracker.state().isAvailable()) { NoInternetConnectionFailure }
        }.bind()

        val language = languagesRepository.getLanguage()
        // A sync failure becomes the result unchanged.
        agreementsRepository.syncAgreements(language).bind()
    }
}
