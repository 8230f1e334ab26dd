/*
 * Carries serialized premium-plus data: the expiry as unparsed text, device replacements used and
 * allowed, and discount codes that may be null.
 */
package eu.eldenia.features.subscriptions.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PremiumPlusModel(
    val expireTime: String,
    val replacedDevicesCount: Int,
    val deviceReplacementLimit: Int,
    val discountCodes: List<String?>,
)
