package billing.client

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord

/**
 * The store's billing client as the app reads it: active subscriptions, the subscription purchase
 * history and the details of given products. Each call throws [NotSupported] when the store's
 * billing service can't be reached.
 */
interface AccountsAgreementsHelper {
    suspend fun ensureSubscriptionsSupported(): List<Purchase>

    suspend fun ensureInAppPurchasesSupported(): List<PurchaseHistoryRecord>

    suspend fun querySkuDetails(skuList: List<String>): List<ProductDetails>

    /** The billing service did not set up in time. */
    object NotSupported : Exception("Billing is not supported")

    /** A product query answered with an error code. */
    class ResponseError(message: String) : Exception(message)

    /** A purchase query answered with [code], a billing response code other than OK. */
    class ResponseCodeError(val code: Int, message: String) : Exception(message)
}
