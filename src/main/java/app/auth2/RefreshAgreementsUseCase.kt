/*
 * Refreshes agreements in a fixed order: fetch the user's agreements, refresh the unsigned
 * premium-plus agreement, then write each locally stored agreement's status back through the
 * repository. Every step is bound, so the run yields success only after all of them have
 * succeeded.
 */
package app.auth2

import app.agreement2.AgreementsRepository
import app.coroutine.Result

class RefreshAgreementsUseCase(
    private val fetchUserAgreements: FetchUserAgreements,
    private val refreshUnsignedPremiumPlusAgreement: RefreshUnsignedPremiumPlusAgreement,
    private val agreementsRepository: AgreementsRepository,
) : RefreshAgreements {
    override suspend operator fun invoke(): Result<Unit> = Result.of {
        fetchUserAgreements().bind()
        refreshUnsignedPremiumPlusAgreement().bind()

        // Local agreements are read only after both refresh steps have completed.
        val agreements = agreementsRepository.getLocalAgreements().bind()

        // Updates run one at a time in list order, and an empty list goes straight to success.
        for (agreement in agreements) {
            agreementsRepository.updateSignedAgreementInformation(agreement.id, agreement.status).bind()
        }

        Result.success(Unit)
    }
}
