/*
 * Answers whether any signed agreement still has Blank status, by mapping the repository's
 * agreement list into a Boolean result.
 */
package app.auth2

import app.agreement2.AgreementsRepository
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import app.coroutine.Result

class BlankAgreementsCheckUseCase(
    private val agreementsRepository: AgreementsRepository,
) : BlankAgreementsCheck {

    override suspend operator fun invoke(): Result<Boolean> {
        // An empty list, or one with no signed entries, gives false.
        return agreementsRepository.getAgreements().map { list ->
            list.filter { agreement -> agreement.isSigned() }
                .any { agreement -> agreement.status == AgreementStatus.Blank }
        }
    }
}
