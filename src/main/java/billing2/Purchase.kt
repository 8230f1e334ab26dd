package billing2

import java.util.Date

/**
 * A store purchase as the app keeps it (made from PurchaseModel by toPurchase): the raw purchase
 * state code is read as a [PurchaseState].
 */
data class Purchase(
    val orderId: String,
    val purchaseToken: String,
    val packageName: String,
    val purchaseState: PurchaseState,
    val purchaseTime: Date,
    val quantity: Int,
    val signature: String,
    val skus: List<String>,
    val acknowledged: Boolean,
    val autoRenewing: Boolean,
) {
    enum class PurchaseState {
        Purchased,
        Pending,
        Unspecified,
    }
}
