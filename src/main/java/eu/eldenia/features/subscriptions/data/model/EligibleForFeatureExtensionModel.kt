/*
 * Serializable pairing of a serial number with whether it qualifies for feature extension.
 */
package eu.eldenia.features.subscriptions.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class EligibleForFeatureExtensionModel(
    val serialNumber: String,
    val eligible: Boolean
)
