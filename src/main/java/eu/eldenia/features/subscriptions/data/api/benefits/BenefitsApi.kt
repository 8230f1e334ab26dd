/*
 * Declares the calls that check whether a device is eligible for a feature extension and that
 * claim its benefits, each keyed by device id and source, plus the request item that carries a
 * detected sonar's serial number.
 */
package eu.eldenia.features.subscriptions.data.api.benefits

import androidx.annotation.Keep
import eu.eldenia.features.subscriptions.data.model.AutoClaimBenefitsModel
import eu.eldenia.features.subscriptions.data.model.EligibleForFeatureExtensionModel
import kotlinx.serialization.Serializable

interface BenefitsApi {

    /**
     * Detected sonars are optional: the list may be null as well as empty.
     */
    suspend fun checkEligibility(
        deviceId: String,
        source: String,
        detectedSonars: List<ClaimBenefitRequestBody>?,
    ): List<EligibleForFeatureExtensionModel>

    suspend fun claimBenefit(deviceId: String, source: String): AutoClaimBenefitsModel

    /**
     * Keep stops code shrinking from stripping the class, and Serializable generates its kotlinx
     * serializer.
     */
    @Keep
    @Serializable
    data class ClaimBenefitRequestBody(
        val serialNumber: String
    )
}
