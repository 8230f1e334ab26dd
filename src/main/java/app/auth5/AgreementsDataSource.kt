/*
 * Remote calls for agreement models: one, all, the pending ones or the user's own, and sending the
 * status string that AgreementStore keeps afterwards.
 */
package app.auth5

import eu.eldenia.features.authentication.data.model.AgreementModel

interface AgreementsDataSource {
    suspend fun fetchAgreement(token: String, agreementId: String): AgreementModel

    suspend fun fetchAgreements(token: String): List<AgreementModel>

    suspend fun fetchPendingAgreements(token: String): List<AgreementModel>

    suspend fun getUserAgreement(token: String, agreementId: String): AgreementModel

    /**
     * If this throws, UpdateAgreementStatus still stores the answer, marked dirty to be sent
     * again.
     */
    suspend fun setUserAgreementStatus(agreementId: String, status: String)
}
