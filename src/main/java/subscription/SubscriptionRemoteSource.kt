/*
 * Declares the benefits service's two suspending calls: one takes two strings and returns an
 * AutoClaimBenefitsModel, the other also takes a string list and returns eligibility models.
 */
package subscription

import eu.eldenia.features.subscriptions.data.model.AutoClaimBenefitsModel
import eu.eldenia.features.subscriptions.data.model.EligibleForFeatureExtensionModel

/** The benefits service, as AutoClaimBenefitsRepository reads it. */
interface SubscriptionRemoteSource {
    suspend fun sendRequest(first: String, second: String): AutoClaimBenefitsModel

    suspend fun sendRequestWithList(first: String, second: String, list: List<String>): List<EligibleForFeatureExtensionModel>
}
