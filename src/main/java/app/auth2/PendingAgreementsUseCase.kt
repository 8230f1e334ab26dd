package app.auth2

import app.agreement2.AgreementApi
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import app.error2.Failure
import app.error2.ValidationFailure
import arrow.core.Either
import arrow.core.computations.either
import eu.eldenia.features.authentication.domain.entity.Agreement

/**
 * Returns the agreements the user still has to act upon.
 *
 * Only agreements whose id is in the selection or in [premiumPlusRules] are considered.
 * If any required agreement is not agreed to, all considered agreements are returned;
 * otherwise only the optional agreements that are still blank.
 *
 * Fails with a [ValidationFailure] when no agreement matches or none is left to act upon.
 */
class PendingAgreementsUseCase internal constructor(
    private val repository: AgreementApi,
) : IPendingAgreementsUseCase {

    override suspend fun invoke(
        selection: IPendingAgreementsUseCase.Selection,
    ): Either<Failure, List<Agreement>> = either {
        val cachedAgreements = repository.getAgreements().bind()

        // Keeps cached agreements whose id is in the selection or premiumPlusRules, in repository
        // order.
        val premiumPlus = cachedAgreements.asSequence()
            .filter { it.id in selection.ids + premiumPlusRules }
            .toList()
        // Fails before any status check when nothing matches.
        ensure(premiumPlus.isNotEmpty()) { ValidationFailure("Agreements repository is empty") }

        val requiredAgreements = premiumPlus.filter { it.isRequired }
        // With no required agreements, only optional blank ones are returned.
        val allRequiredAccepted = requiredAgreements.isEmpty() ||
            requiredAgreements.all { it.status == AgreementStatus.Agree }

        val pending = if (allRequiredAccepted) {
            premiumPlus
                .filter { !it.isRequired && it.status == AgreementStatus.Blank }
                .ifEmpty { emptyList() }
        } else {
            // One unagreed required agreement returns every considered one, agreed included.
            premiumPlus
        }
        // Success never carries an empty list.
        ensure(pending.isNotEmpty()) { ValidationFailure("User acted upon all agreements") }

        pending
    }
}
