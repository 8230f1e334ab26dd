/*
 * Serializable holder for a single SKU string, which may be null.
 */
package eu.eldenia.features.subscriptions.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SkuModel (
    val sku: String?
)
