/*
 * Wraps the subscription sources for the app's purchase features and turns their untyped answers
 * into domain entities and failures. Each method switches to the dispatcher, runs a single source
 * call inside Either.catch, casts the answer and maps it. Thrown errors go through toFailure,
 * except in the three cache reads, which report PurchaseVerificationCacheFailure whatever was
 * thrown. The cache reads only see what the refresh, save and sync methods last wrote to
 * inStorageDataSource, so those writers must succeed before the reads return data.
 */
package app.points

import app.errors.fromHttpException
import app.subscriptions.mapping.toPremiumPurchaseFailure
import app.subscriptions.mapping2.toHistoryPurchase
import app.subscriptions.mapping2.HistoryPurchaseModel
import app.subscriptions.mapping2.PurchaseModel
import app.subscriptions.mapping2.toProductOfferModel
import app.subscriptions.mapping2.toPremiumPlus
import app.subscriptions.mapping2.toProcessTransaction
import app.subscriptions.mapping2.toProcessTransactionModel
import app.subscriptions.mapping2.toProduct
import app.subscriptions.mapping2.toProductOffer
import app.subscriptions.mapping2.toPurchase
import arrow.core.Either
import billing.PurchaseVerification
import com.android.billingclient.api.ProductDetails as BillingProductDetails
import subscription.BenefitsService
import subscription.ProductSource
import subscription.SubscriptionCache
import subscription.TransactionVerifier
import subscription.UserSource
import app.error2.ErrorCauseWrapper
import app.error2.Failure
import eu.eldenia.core.network.exception.HttpException
import errors.ConnectionError
import errors.NotReadyError
import errors.ServiceError
import eu.eldenia.features.subscriptions.data.model.LatestFeaturesInfoModel
import eu.eldenia.features.subscriptions.data.model.PremiumPlusModel
import eu.eldenia.features.subscriptions.data.model.ProcessTransactionModel
import eu.eldenia.features.subscriptions.data.model.ProductOfferModel
import eu.eldenia.features.subscriptions.domain.entity.ProductOffer
import eu.eldenia.features.subscriptions.domain.failure.BillingClientSetupFailure
import eu.eldenia.features.subscriptions.domain.failure.GetPurchasesFailure
import eu.eldenia.features.subscriptions.domain.failure.GetSubscriptionDetailsFailure
import eu.eldenia.features.subscriptions.domain.failure.PurchaseVerificationCacheFailure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger
import repository.InAppProductsRepository

/**
 * Every call runs on the injected dispatcher and returns Either instead of throwing; Arrow's catch
 * rethrows fatal throwables, including coroutine cancellation, so only non-fatal errors become a
 * Left.
 * The sources are the Java interfaces of subscription/, whose suspend calls answer untyped, so
 * each answer is cast to what the source's implementation returns.
 */
@Suppress("UNCHECKED_CAST")
class PurchaseRepository(
        private val dispatcher: CoroutineDispatcher,
        private val remoteDataSource: UserSource,
        private val detailsDataSource: BenefitsService,
        private val inStorageDataSource: SubscriptionCache,
        private val premiumPlusDataSource: ProductSource,
        private val latestFeaturesInfoRemoteDataSource: TransactionVerifier
) : InAppProductsRepository {

    override suspend fun getProductOffers() = withContext(dispatcher) {
        // Remote errors keep their kind: toFailure sorts them into HTTP, setup, service,
        // connection or generic failures.
        Either.catch({ throwable -> throwable.toFailure() }) {
            (remoteDataSource.loadUser() as List<ProductOfferModel>)
                    .map { data -> data.toProductOffer() }
        }
    }

    override suspend fun getCachedLatestFeaturesInfo() = withContext(dispatcher) {
        // The thrown error is dropped; every cache read error, including a wrong cast, becomes the
        // same PurchaseVerificationCacheFailure.
        Either.catch({ PurchaseVerificationCacheFailure }) {
            (inStorageDataSource.getCachedList() as List<LatestFeaturesInfoModel>)
                    .map(LatestFeaturesInfoModel::toDomain)
        }
    }

    override suspend fun refreshLatestFeaturesInfo(): Either<Failure, Unit> {
        return withContext(dispatcher) {
            Either.catch({ it.toFailure() }) {
                val latestFeatures = latestFeaturesInfoRemoteDataSource.verify() as List<LatestFeaturesInfoModel>
                // An empty answer leaves the previously cached list in place instead of
                // overwriting it. For example, if verify returns [], the cache keeps its old
                // entries and the call still answers Right(Unit).
                if (latestFeatures.isNotEmpty()) {
                    inStorageDataSource.setCachedList(latestFeatures)
                }
            }
        }
    }

    override suspend fun getCachedProcessTransaction() = withContext(dispatcher) {
        Either.catch({ PurchaseVerificationCacheFailure }) {
            // When nothing is stored, the safe call gives Right(null), not a Left, so callers must
            // handle null themselves.
            inStorageDataSource.getProcessTransaction()?.toProcessTransaction()
        }
    }

    override suspend fun getPurchaseHistory() = withContext(dispatcher) {
        // The error is logged before it is mapped. The Left carries only the mapped Failure.
        Either.catch({ throwable ->
            Logger.error("getPurchases: error = [$throwable]")
            throwable.toFailure()
        }) {
            (detailsDataSource.loadBenefits() as List<HistoryPurchaseModel>)
                    .map { data -> data.toHistoryPurchase() }
        }
    }

    override suspend fun getPurchases() = withContext(dispatcher) {
        Either.catch({ throwable ->
            Logger.error("getPurchases: error = [$throwable]")
            throwable.toFailure()
        }) {
            (detailsDataSource.clearBenefits() as List<PurchaseModel>)
                    .map { data -> data.toPurchase() }
        }
    }

    override suspend fun getProcessTransaction(
            orderId: String,
            purchaseToken: String
    ) = withContext(dispatcher) {
        // If the answer is not a ProcessTransactionModel, the cast throws ClassCastException. That
        // error matches none of the specific branches, so it ends up as ErrorCauseWrapper.
        Either.catch({ throwable -> throwable.toFailure() }) {
            (remoteDataSource.loadUser(orderId, purchaseToken) as ProcessTransactionModel).toProcessTransaction()
        }
    }

    override suspend fun getProductDetails(
            productOffers: Array<out ProductOffer>
    ) = withContext(dispatcher) {
        Either.catch({ throwable -> throwable.toFailure() }) {

            // The models are built once and serve two uses: they are the request to the store, and
            // merge uses them to order and filter the store's answer. For offers A, B, C where the
            // store returns details for C and A, the result is products A then C.
            val projectedProductOffers = productOffers.map { data ->
                data.toProductOfferModel()
            }

            (detailsDataSource.saveBenefits(projectedProductOffers) as List<BillingProductDetails>)
                    .merge(projectedProductOffers)
                    .map { data ->
                        data.toProduct()
                    }
        }
    }

    override suspend fun saveProcessTransaction(
            purchaseVerification: PurchaseVerification?
    ): Either<Failure, Unit> {
        return withContext(dispatcher) {
            // Catching without a handler and then calling mapLeft gives the same result as the
            // handler form used in the other methods.
            Either.catch {
                inStorageDataSource.setProcessTransaction(
                        purchaseVerification?.run {
                            toProcessTransactionModel()
                        }
                )
            }.mapLeft {
                it.toFailure()
            }
        }
    }

    override suspend fun getPremiumPlus() = withContext(dispatcher) {
        Either.catch({ PurchaseVerificationCacheFailure }) {
            // Gives Right(null) when no premium-plus model is cached.
            inStorageDataSource.getPremiumPlus()?.toPremiumPlus()
        }
    }

    override suspend fun syncPremiumPlus(): Either<Failure, Unit> {
        return withContext(dispatcher) {
            Either.catch({ throwable -> throwable.toFailure() }) {
                // A null from loadProducts is written to the cache as is, so a later
                // getPremiumPlus answers Right(null).
                inStorageDataSource.setPremiumPlus(premiumPlusDataSource.loadProducts() as PremiumPlusModel?)
            }
        }
    }

    // region Mapper
    private fun Throwable.toFailure(): Failure {
        // Branches are checked in order, so an error matching more than one type takes the first
        // branch that fits.
        return when (this) {
            is HttpException -> {
                // HTTP errors are converted by the shared fromHttpException, with
                // toPremiumPurchaseFailure passed in to map them.
                fromHttpException(::toPremiumPurchaseFailure)
            }
            is NotReadyError -> {
                BillingClientSetupFailure(cause = this)
            }
            is ServiceError -> {
                GetSubscriptionDetailsFailure(cause = this)
            }
            is ConnectionError -> {
                GetPurchasesFailure(cause = this)
            }
            else -> {
                // Any other throwable is wrapped with its cause kept, so callers can still inspect
                // it.
                ErrorCauseWrapper(cause = this)
            }
        }
    }

    /** The store's details of the offered products, in the offers' order; offers it lacks drop out. */
    private fun List<BillingProductDetails>.merge(offers: List<ProductOfferModel>): List<BillingProductDetails> =
            offers.mapNotNull { offer -> firstOrNull { it.productId == offer.productId } }
    // endregion

}
