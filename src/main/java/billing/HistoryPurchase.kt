/*
 * Holds the details of one past purchase and the product identifiers it covered.
 */
package billing

import java.util.Date

data class HistoryPurchase(
    val purchaseToken: String,
    val purchaseTime: Date,
    val quantity: Int,
    val signature: String,
    val skus: List<String>,
)
