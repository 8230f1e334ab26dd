package subscription

import app.subscriptions.mapping2.SerialNumber
import eu.eldenia.features.subscriptions.data.api.benefits.BenefitsApi

class BenefitsRepository(private val benefitsApi: BenefitsApi) : SubscriptionRemoteSource {
    override suspend fun sendRequest(purchaseToken: String, packageName: String): ApiResult<Unit> =
        benefitsApi.getBenefits(purchaseToken, packageName)

    /**
     * Each serial number becomes one claim request body, in list order; an empty list still sends
     * a claim with no bodies.
     */
    override suspend fun sendRequest(purchaseToken: String, packageName: String, serialNumbers: List<SerialNumber>): ApiResult<Unit> =
        with(serialNumbers) {
            map { BenefitsApi.ClaimBenefitRequestBody(it.value) }
        }.let {
            benefitsApi.claimBenefits(purchaseToken, packageName, it)
        }
}
