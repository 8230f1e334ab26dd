/*
 * Converts Play Billing purchase objects into the app's own models: history records become
 * HistoryPurchaseModel and current purchases become PurchaseModel. Both mappings wrap the
 * epoch-millisecond purchase time in a java.util.Date and copy the token, quantity, signature and
 * SKU list across unchanged.
 */
package app.subscriptions.mapping

import app.subscriptions.mapping2.HistoryPurchaseModel
import app.subscriptions.mapping2.PurchaseModel
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import java.util.Date

object PurchaseMapper {

    fun toPurchaseHistory(purchase: PurchaseHistoryRecord) =
        HistoryPurchaseModel(
            purchaseToken = purchase.purchaseToken,
            purchaseTime = Date(purchase.purchaseTime),
            quantity = purchase.quantity,
            signature = purchase.signature,
            skus = purchase.skus
        )

    /**
     * Also copies the package, state and both flags; a null order id is stored as an empty string.
     */
    fun toPurchaseRecord(purchase: Purchase) =
        PurchaseModel(
            orderId = purchase.orderId ?: "",
            purchaseToken = purchase.purchaseToken,
            packageName = purchase.packageName,
            purchaseState = purchase.purchaseState,
            purchaseTime = Date(purchase.purchaseTime),
            quantity = purchase.quantity,
            signature = purchase.signature,
            skus = purchase.skus,
            acknowledged = purchase.isAcknowledged,
            autoRenewing = purchase.isAutoRenewing
        )
}
