/*
 * Removes the stored agreements that belong to currently active contests. Active contests and all
 * contests are loaded first, and either failure ends the call. Agreement codes of contests that
 * are also in the active list are lowercased and matched case-insensitively against freshly synced
 * agreements. Each match is removed in turn, stopping at the first failed removal.
 */
package app.contests2

import app.agreement2.AgreementApi
import arrow.core.Either
import arrow.core.computations.either
import arrow.core.flatMap
import arrow.core.merge
import arrow.core.traverse
import app.error2.Failure
import app.error2.ValidationFailure
import eu.eldenia.features.authentication.domain.entity.Agreement
import app.contests.domain.ContestsRepository

class ContestAgreements(
    private val agreementsRepository: AgreementApi,
    private val contestsRepository: ContestsRepository,
    private val getActiveContestsInteractor: ActiveContestsAction,
) : ContestAgreementsUseCase {

    override suspend fun invoke(): Either<Failure, Unit> = either {
        val activeContests = getActiveContestsInteractor().bind()
        val contests = contestsRepository.getContests().bind()
        // This is a lazy sequence, so the filter runs again for every agreement that contains
        // checks.
        val contestNames = contests.asSequence().filter { activeContests.contains(it) }.map {
            it.agreementCode.lowercase()
        }
        agreementsRepository.syncAgreements().map { agreements ->
            agreements.filter { contestNames.contains(it.agreementCode.lowercase()) }
        }.flatMap {
            if (it.isNotEmpty()) {
                Either.Right(it)
            } else {
                Either.Left(ValidationFailure("No contest agreements found"))
            }
        }
            // A failure leaves no agreements to remove
            .mapLeft { emptyList<Agreement>() }
            .merge()
            .traverse { agreement -> agreementsRepository.removeAgreement(agreement.agreementCode) }
            .bind()
    }
}
