/*
 * Wraps the agreement API calls behind AgreementsDataSource. Each method first checks with require
 * that its string arguments are non-empty, and only then makes the request. The four read methods
 * pass their responses through unwrapBody, while the status update wraps the status in a request
 * body and returns nothing.
 */
package app.auth5

import eu.eldenia.features.authentication.data.api.AgreementsApi
import eu.eldenia.features.authentication.data.api.SetUserAgreementRequestBody
import network.client.unwrapBody

internal class AgreementRepository(private val api: AgreementsApi) : AgreementsDataSource {
    /**
     * run makes the result of unwrapBody the function's return value. An empty ID or language
     * throws IllegalArgumentException before any network call is made.
     */
    override suspend fun fetchAgreement(agreementId: String, language: String) = run {
        require(agreementId.isNotEmpty() && language.isNotEmpty())
        api.getAgreement(agreementId, language).unwrapBody()
    }

    override suspend fun fetchAgreements(language: String) = run {
        require(language.isNotEmpty())
        api.getAgreements(language).unwrapBody()
    }

    override suspend fun getUserAgreement(userId: String, agreementId: String) = run {
        require(userId.isNotEmpty() && agreementId.isNotEmpty())
        api.getUserAgreement(userId, agreementId).unwrapBody()
    }

    override suspend fun fetchPendingAgreements(userId: String) = run {
        require(userId.isNotEmpty())
        api.getUserAgreements(userId).unwrapBody()
    }

    override suspend fun setUserAgreementStatus(userId: String, status: String) {
        // The two checks are separate, so an empty userId fails before status is looked at.
        require(userId.isNotEmpty()); require(status.isNotEmpty())
        val body = SetUserAgreementRequestBody(status)
        api.setUserAgreementStatus(userId, body)
    }
}
