/*
 * Passes the repository's agreement list straight through the GetAgreements interface, with no
 * filtering or caching of its own.
 */
package app.auth2

import app.agreement2.AgreementsRepository
import app.result.Result
import eu.eldenia.features.authentication.domain.entity.Agreement

class GetAgreementsUseCase(
    private val agreementsRepository: AgreementsRepository,
) : GetAgreements {
    override suspend operator fun invoke(): Result<List<Agreement>> {
        return agreementsRepository.getAgreements()
    }
}
