/*
 * Serializable record of one feature's claim state, with optional validity bounds kept as unparsed
 * strings.
 */
package eu.eldenia.features.subscriptions.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AutoClaimBenefitsModel(
    val featureName: String,
    val validFrom: String?,
    val validTo: String?,
    val claimed: Boolean
)
