package account

import app.auth2.GetAgreements
import app.auth2.OneHandle
import app.result.Result
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus

/**
 * Whether the signed-in user has rejected a mandatory agreement, as the stored agreements say; a
 * failed read is passed on.
 */
class HasRejectedMandatoryAgreements(private val getAgreements: GetAgreements) : OneHandle {
    override suspend fun invoke(): Result<Boolean> = when (val result = getAgreements()) {
        is Result.Success -> Result.Success(result.value.any { it.mandatory && it.status == AgreementStatus.Reject })
        is Result.Failure -> result
    }
}
