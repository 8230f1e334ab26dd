/*
 * Serializable request body holding the package name, product id and purchase token of a purchase.
 */
package eu.eldenia.features.subscriptions.data.api.volturnus

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CheckSubscriptionRequestBody(
    val packageName: String,
    val productId: String,
    val purchaseToken: String,
)
