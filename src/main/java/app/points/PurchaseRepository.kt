package app.points

import app.errors.fromHttpException
import app.subscriptions.exception.BillingClientSetupException
import app.subscriptions.exception.GetPurchasesException
import app.subscriptions.exception.GetSubscriptionDetailsException
import app.subscriptions.mapping.mapBadRequestExceptionToPremiumPurchaseFailure
import app.subscriptions.mapping2.toHistoryPurchase
import app.subscriptions.mapping2.toOfferModel
import app.subscriptions.mapping2.toPremiumPlus
import app.subscriptions.mapping2.toProcessTransaction
import app.subscriptions.mapping2.toProcessTransactionModel
import app.subscriptions.mapping2.toProduct
import app.subscriptions.mapping2.toProductOffer
import app.subscriptions.mapping2.toPurchase
import arrow.core.Either
import billing.PurchaseVerification
import datasource.CouponSource
import datasource.FileSource
import datasource.PremiumSource
import datasource.PromoSource
import datasource.TaskSource
import app.error2.ErrorCauseWrapper
import eu.eldenia.core.error.Failure
import eu.eldenia.core.network.exception.HttpException
import eu.eldenia.features.subscriptions.data.model.LatestFeaturesInfoModel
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
 */
class PurchaseRepository(
        private val dispatcher: CoroutineDispatcher,
        private val remoteDataSource: TaskSource,
        private val detailsDataSource: PromoSource,
        private val inStorageDataSource: FileSource,
        private val premiumPlusDataSource: PremiumSource,
        private val latestFeaturesInfoRemoteDataSource: CouponSource
) : InAppProductsRepository {

    override suspend fun getProductOffers() = withContext(dispatcher) {
        Either.catch({ throwable -> throwable.toFailure() }) {
            remoteDataSource.loadTask()
                    .map { data -> data.toProductOffer() }
        }
    }

    override suspend fun getCachedLatestFeaturesInfo() = withContext(dispatcher) {
        // Any cache read error collapses to the same failure object, so the original cause is not
        // kept.
        Either.catch({ PurchaseVerificationCacheFailure }) {
            inStorageDataSource.getCachedList()
                    .map(LatestFeaturesInfoModel::toDomain)
        }
    }

    override suspend fun refreshLatestFeaturesInfo(): Either<Failure, Unit> {
        return withContext(dispatcher) {
            Either.catch({ it.toFailure() }) {
                val latestFeatures = latestFeaturesInfoRemoteDataSource.verify()
                // An empty remote result is ignored, so a previously cached non-empty list
                // survives instead of being wiped.
                if (latestFeatures.isNotEmpty()) {
                    inStorageDataSource.setCachedList(latestFeatures)
                }
            }
        }
    }

    override suspend fun getCachedProcessTransaction() = withContext(dispatcher) {
        Either.catch({ PurchaseVerificationCacheFailure }) {
            // Nothing stored yields Right(null), not a failure.
            inStorageDataSource.getProcessTransaction()?.toProcessTransaction()
        }
    }

    override suspend fun getPurchaseHistory() = withContext(dispatcher) {
        Either.catch({ throwable ->
            Logger.error("getPurchases: error = [$throwable]")
            throwable.toFailure()
        }) {
            detailsDataSource.loadPromos()
                    .map { data -> data.toHistoryPurchase() }
        }
    }

    override suspend fun getPurchases() = withContext(dispatcher) {
        Either.catch({ throwable ->
            Logger.error("getPurchases: error = [$throwable]")
            throwable.toFailure()
        }) {
            detailsDataSource.clearPromos()
                    .map { data -> data.toPurchase() }
        }
    }

    override suspend fun getProcessTransaction(
            orderId: String,
            purchaseToken: String
    ) = withContext(dispatcher) {
        Either.catch({ throwable -> throwable.toFailure() }) {
            remoteDataSource.loadTask(orderId, purchaseToken).toProcessTransaction()
        }
    }

    override suspend fun getProductDetails(
            productOffers: Array<out ProductOffer>
    ) = withContext(dispatcher) {
        Either.catch({ throwable -> throwable.toFailure() }) {

            // Projected once so the same list is both sent to the source and passed to merge.
            val projectedProductOffers = productOffers.map { data ->
                data.toOfferModel()
            }

            detailsDataSource.saveProductDetails(projectedProductOffers)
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
            // Same result as the two-lambda catch form used elsewhere: errors are mapped through
            // toFailure afterwards.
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
            inStorageDataSource.getPremiumPlus()?.toPremiumPlus()
        }
    }

    override suspend fun syncPremiumPlus(): Either<Failure, Unit> {
        return withContext(dispatcher) {
            Either.catch({ throwable -> throwable.toFailure() }) {
                // Storage is written only after the remote load succeeds; a load failure leaves
                // the cache unchanged.
                inStorageDataSource.setPremiumPlus(premiumPlusDataSource.loadProducts())
            }
        }
    }

    // region Mapper
    private fun Throwable.toFailure(): Failure {
        // Checked in order and the first matching type wins; anything unmatched is wrapped with
        // its cause kept.
        return when (this) {
            is HttpException -> {
                // HTTP errors go through the shared mapper, with bad-request responses turned into
                // premium purchase failures by the given transform.
                fromHttpException(
                        throwable = this,
                        transform = ::mapBadRequestExceptionToPremiumPurchaseFailure
                )
            }
            is BillingClientSetupException -> {
                BillingClientSetupFailure(throwable = this)
            }
            is GetSubscriptionDetailsException -> {
                GetSubscriptionDetailsFailure(throwable = this)
            }
            is GetPurchasesException -> {
                GetPurchasesFailure(throwable = this)
            }
            else -> {
                ErrorCauseWrapper(throwable = this)
            }
        }
    }
    // endregion

}
