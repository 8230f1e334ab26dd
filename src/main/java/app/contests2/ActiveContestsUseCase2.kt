/*
 * Checks connectivity, loads the active contests, then calls renameAgreement for each non-blank
 * agreement code with the current language. It runs inside an Either block, so the first failure
 * ends the run.
 */
package app.contests2

import app.agreement2.AgreementApi
import arrow.core.Either
import arrow.core.computations.either
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.location2.LocaleHelper
import maintenance.NetworkAvailabilityTracker

internal class ActiveContestsUseCase2(
    private val agreementsRepository: AgreementApi,
    private val getActiveContests: ActiveContestsAction,
    private val languagesRepository: LocaleHelper,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : ActiveContestsContract {
    override suspend operator fun invoke(): Either<Failure, Unit> = either {
        // This check runs before any fetch, so an offline run makes no repository calls.
        ensure(networkAvailabilityTracker.availability.isAvailable(), {
            NoInternetConnectionFailure
        })

        // The language is read once, so every call in this run uses the same value.
        val language = languagesRepository.language
        getActiveContests()
            .bind()
            .asSequence()
            .filter { !it.agreementCode.isBlank() }
            .map { it.agreementCode }
            .forEach { agreementId ->
                val forResource = agreementsRepository.renameAgreement(
                    agreementId,
                    language,
                )

                // Binding here stops the lazy sequence at the first failed call, so later codes
                // are skipped. Duplicate codes are sent once per occurrence.
                forResource.bind()
            }
    }
}
