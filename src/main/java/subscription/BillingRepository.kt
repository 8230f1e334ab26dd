/*
 * Queries the billing client for purchase history, active subscriptions and product details, and
 * maps the raw billing results into app models. Every method has the same shape: it calls the
 * client inside a try block, logs the raw purchase list where there is one, then maps each entry.
 */
package subscription

import app.subscriptions.mapping.PurchaseMapper
import app.subscriptions.mapping2.HistoryPurchaseModel
import app.subscriptions.mapping2.PurchaseModel
import com.android.billingclient.api.ProductDetails
import eu.eldenia.features.subscriptions.data.model.ProductOfferModel
import billing.client.AccountsAgreementsHelper
import logging.Logger

/**
 * Any failure of the billing client is rethrown as the error built by [ErrorMapper].
 */
class BillingRepository(private val billingClient: AccountsAgreementsHelper) : BenefitsService {

    override suspend fun loadBenefits(): List<HistoryPurchaseModel> {
        return try {
            // The raw list is logged before mapping, so the client's answer is recorded even if a
            // mapping step then throws.
            val productList = billingClient.ensureInAppPurchasesSupported()
            Logger.log("getPurchasedProductsHistory response from queryPurchases: $productList")
            productList.map { PurchaseMapper.toPurchaseHistory(it) }
        } catch (error: Throwable) {
            throw ErrorMapper.toError(error)
        }
    }

    override suspend fun saveBenefits(ids: List<ProductOfferModel>): List<ProductDetails> {
        // Product ids keep the order of the given offers, duplicates included, and go to the
        // client as one details query.
        val productIds = ids.map(ProductOfferModel::productId)
        return try {
            billingClient.querySkuDetails(productIds)
        } catch (error: Throwable) {
            throw ErrorMapper.toError(error)
        }
    }

    override suspend fun clearBenefits(): List<PurchaseModel> {
        return try {
            val activeProductList = billingClient.ensureSubscriptionsSupported()
            Logger.log("getPurchases response from queryPurchases: $activeProductList")
            // Each active purchase becomes one purchase record; an empty list from the client
            // gives an empty result.
            activeProductList.map { PurchaseMapper.toPurchaseRecord(it) }
        } catch (error: Throwable) {
            throw ErrorMapper.toError(error)
        }
    }
}
