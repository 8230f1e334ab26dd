/*
 * Holds a purchase with its state as a raw integer code, which toPurchase in this package
 * converts.
 */
package app.subscriptions.mapping2

import java.util.Date

data class PurchaseModel(
    val orderId: String,
    val purchaseToken: String,
    val packageName: String,
    val purchaseState: Int,
    val purchaseTime: Date,
    val quantity: Int,
    val signature: String,
    val skus: List<String>,
    val acknowledged: Boolean,
    val autoRenewing: Boolean,
)
