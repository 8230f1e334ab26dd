/*
 * Renames an agreement via AgreementApi inside an Arrow either block, serving as a
 * ContestListSource. The network check comes first, so without a connection the API is never
 * called and Left(NoInternetConnectionFailure) is returned. A Failure from the rename also ends
 * the block as Left.
 */
package app.contests2

import app.agreement2.AgreementApi
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.location2.LocaleHelper
import maintenance.NetworkAvailabilityTracker
import arrow.core.computations.either

class AgreementsLoader(
    private val agreementsRepository: AgreementApi,
    private val languagesRepository: LocaleHelper,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : ContestListSource {

    override suspend fun invoke(newAgreementName: String) = either<Failure, _> {
        // Fails with NoInternetConnectionFailure while the network is unavailable
        either<Failure, Unit> {
            ensure(networkAvailabilityTracker.state.isAvailable) { NoInternetConnectionFailure }
        }.bind()

        // The language is read on each call, so the rename always gets the current locale value.
        val userLanguage = languagesRepository.language
        agreementsRepository
            .renameAgreement(newAgreementName, userLanguage)
            .bind()

    }

}
