/*
 * Declares the store operations as suspend calls that return Either. The getCached methods read
 * what is stored, while the refresh, sync and save methods give back only Unit on success.
 */
package repository

import app.error2.Failure
import arrow.core.Either
import billing.HistoryPurchase
import billing.LatestFeaturesInfo
import billing.PremiumPlus
import billing.ProductDetails
import billing.PurchaseVerification
import billing2.Purchase
import eu.eldenia.features.subscriptions.domain.entity.ProductOffer

/**
 * The store's products and purchases, with the verified purchase and the Premium Plus state kept
 * in storage. Each call returns its failure as a Left.
 */
interface InAppProductsRepository {
    suspend fun getProductOffers(): Either<Failure, List<ProductOffer>>

    suspend fun getCachedLatestFeaturesInfo(): Either<Failure, List<LatestFeaturesInfo>>

    suspend fun refreshLatestFeaturesInfo(): Either<Failure, Unit>

    /**
     * A Right holding null is a valid answer, distinct from a Left failure.
     */
    suspend fun getCachedProcessTransaction(): Either<Failure, PurchaseVerification?>

    suspend fun getPurchaseHistory(): Either<Failure, List<HistoryPurchase>>

    suspend fun getPurchases(): Either<Failure, List<Purchase>>

    suspend fun getProcessTransaction(orderId: String, purchaseToken: String): Either<Failure, PurchaseVerification>

    /**
     * The parameter is an Array<out ProductOffer>, so an array of any ProductOffer subtype can be
     * passed.
     */
    suspend fun getProductDetails(productOffers: Array<out ProductOffer>): Either<Failure, List<ProductDetails>>

    suspend fun saveProcessTransaction(purchaseVerification: PurchaseVerification?): Either<Failure, Unit>

    suspend fun getPremiumPlus(): Either<Failure, PremiumPlus?>

    suspend fun syncPremiumPlus(): Either<Failure, Unit>
}
