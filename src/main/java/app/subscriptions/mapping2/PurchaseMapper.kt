/*
 * Maps a PurchaseModel to the billing2 Purchase, turning the integer purchase state into a
 * PurchaseState value and copying every other field as it is, so a state of 0 or 4 becomes
 * Unspecified.
 */
package app.subscriptions.mapping2

import billing2.Purchase

// Raw purchase state codes: 1 = purchased, 2 = pending, anything else is unspecified.
internal fun Int.toPurchaseState() = when (this) {
    1 -> Purchase.PurchaseState.Purchased
    2 -> Purchase.PurchaseState.Pending
    else -> Purchase.PurchaseState.Unspecified
}

internal fun PurchaseModel.toPurchase() =
    Purchase(
        orderId = orderId,
        purchaseToken = purchaseToken,
        packageName = packageName,
        purchaseState = purchaseState.toPurchaseState(),
        purchaseTime = purchaseTime,
        quantity = quantity,
        signature = signature,
        skus = skus,
        acknowledged = acknowledged,
        autoRenewing = autoRenewing,
    )
