package subscription

import eu.eldenia.features.subscriptions.data.api.benefits.BenefitsApi
import eu.eldenia.features.subscriptions.data.model.AutoClaimBenefitsModel
import eu.eldenia.features.subscriptions.data.model.EligibleForFeatureExtensionModel

class BenefitsRepository(private val benefitsApi: BenefitsApi) : SubscriptionRemoteSource {
    /** Claims the sonar's benefit and answers its status. */
    override suspend fun sendRequest(first: String, second: String): AutoClaimBenefitsModel =
        benefitsApi.claimBenefit(first, second)

    /**
     * Each serial number becomes one request body, in list order; an empty list still sends
     * a request with no bodies.
     */
    override suspend fun sendRequestWithList(first: String, second: String, list: List<String>): List<EligibleForFeatureExtensionModel> =
        with(list) {
            map { BenefitsApi.ClaimBenefitRequestBody(it) }
        }.let {
            benefitsApi.checkEligibility(first, second, it)
        }
}
