package billing.client

import android.app.Activity
import billing.PurchaseResult

/**
 * Starts the store's purchase flow for one offer of a subscription product (no offer id: its base
 * plan) and waits for the store's answer.
 */
interface BillingApi {
    suspend fun launchPurchaseFlow(activity: Activity, productId: String, offerId: String?): PurchaseResult

    /** The store knows no product under the id. */
    class ProductNotFound(message: String) : Exception(message)

    /** The product has no offer under the id. */
    class OfferNotFound(message: String) : Exception(message)
}
