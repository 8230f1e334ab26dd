/*
 * Reads the stored agreements on the IO dispatcher and keeps only those the user still has to
 * answer; a failed read is returned as the same Failure.
 */
package app.auth2

import app.agreement2.StoredAgreementsRepository
import app.result.Result
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import eu.eldenia.features.authentication.domain.entity.Agreement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The required agreements not yet agreed to, less the codes that the input leaves out. */
class GetForcedAgreements(private val agreements: StoredAgreementsRepository) : AgreementsUseCase {
    override suspend fun invoke(data: AgreementsUseCase.Input): Result<List<Agreement>> = withContext(Dispatchers.IO) {
        when (val stored = agreements.getAgreements()) {
            is Result.Success -> Result.Success(stored.value.filter {
                // Rejected mandatory agreements stay in: for mandatory A rejected, mandatory B
                // agreed and optional C, the result is [A], or empty when A is ignored.
                it.mandatory && it.status != AgreementStatus.Agree && it.code !in data.ignoreAgreementCodes
            })
            is Result.Failure -> stored
        }
    }
}
