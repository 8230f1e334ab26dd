/*
 * Copies a HistoryPurchaseModel field by field, unchanged, into the billing HistoryPurchase type.
 */
package app.subscriptions.mapping2

import billing.HistoryPurchase

internal fun HistoryPurchaseModel.toHistoryPurchase() = HistoryPurchase(
    purchaseToken = purchaseToken,
    purchaseTime = purchaseTime,
    quantity = quantity,
    signature = signature,
    skus = skus,
)
