/*
 * Holds one past purchase record, read by toHistoryPurchase in this package.
 */
package app.subscriptions.mapping2

import java.util.Date

data class HistoryPurchaseModel(
    val purchaseToken: String,
    val purchaseTime: Date,
    val quantity: Int,
    val signature: String,
    val skus: List<String>,
)
