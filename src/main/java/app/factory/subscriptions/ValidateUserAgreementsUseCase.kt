package app.factory.subscriptions

import app.agreement2.AgreementStatus
import app.auth2.FetchUserAgreements
import app.auth2.GetAgreements
import app.error2.ValidationFailure
import app.result.Result
import app.result.flatMap
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus as Consent

/**
 * A user with an account of their own (else [SignInRequiredFailure]) whose agreements, fetched
 * again from the agreements service, have every required one agreed to.
 */
class ValidateUserAgreementsUseCase(
    private val userRepository: AgreementStatus,
    private val fetchUserAgreements: FetchUserAgreements,
    private val getAgreements: GetAgreements,
) : ValidateUserAgreements {
    override suspend fun invoke(): Result<Unit> {
        if (!userRepository.isValid) return Result.failure(SignInRequiredFailure)
        return fetchUserAgreements().flatMap { getAgreements() }.flatMap { agreements ->
            if (agreements.any { it.mandatory && it.status != Consent.Agree }) {
                Result.failure(ValidationFailure("A required agreement is not agreed to"))
            } else {
                Result.success(Unit)
            }
        }
    }
}
