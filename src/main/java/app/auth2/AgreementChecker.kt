/*
 * Ensures the "premium_plus_rules" agreement is recorded for the user. invoke first fails with
 * NoInternetConnectionFailure if the network is unavailable, then loads the agreement and calls
 * checkAgreement unless its status is already Agree. checkAgreement saves the agreement for a
 * pending user or renames it otherwise, passing the current language; any Left short-circuits the
 * either block.
 */
package app.auth2

import arrow.core.Either
import arrow.core.computations.either
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import app.agreement2.AgreementApi
import app.agreement2.UserRepository
import maintenance.NetworkAvailabilityTracker
import app.location2.LocaleHelper
import app.error2.Failure
import app.error2.NoInternetConnectionFailure

class AgreementChecker(
    private val agreementsRepository: AgreementApi,
    private val languagesRepository: LocaleHelper,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,

    private val userRepository: UserRepository,
    ) :

    AgreementCheck {
        override suspend operator fun invoke(): Either<Failure, Unit> = either {
            either<Failure, Unit> {
                ensure(networkAvailabilityTracker.availability.isAvailable) { NoInternetConnectionFailure }
            }.bind()
            when (val agreement = agreementsRepository.loadAgreement("premium_plus_rules")) {
                is Either.Right -> if (agreement.value.status == AgreementStatus.Agree) {
                    //nothing to do
                } else {
                    checkAgreement().bind()
                }

                is Either.Left -> {
                    // A load failure is not returned; its error is discarded and the
                    // save-or-rename path runs as if the agreement were not agreed.
                    checkAgreement().bind()
                }
            }
        }

    private suspend fun checkAgreement(): Either<Failure, Unit> = either {
        if (userRepository.isPending()){
            agreementsRepository.saveAgreement("premium_plus_rules", languagesRepository.getLanguage()).bind()
        } else {
            agreementsRepository.renameAgreement("premium_plus_rules", languagesRepository.getLanguage()).bind()
        }
    }
}
