/*
 * Decides whether the product list shows. The write task must return Right(true), the fetched
 * status must not flag an active promotion, and the premium state must not be active.
 */
package eu.eldenia.app.feature.promotions.predicate

import app.display3.DisplayFilter
import app.factory.subscriptions.GetPremiumState
import billing.SubscriptionStatus
import kotlinx.coroutines.flow.first
import analytics.events.SubscriptionRepository
import app.injection3.WriteTask
import app.result.Result
import arrow.core.Either
import billing.ProductOfferSet

internal class ProductListPredicate(
    private val shouldDisplayProductList: WriteTask,
    private val productOffersManager: SubscriptionRepository,
    private val getPremiumState: GetPremiumState
) : DisplayFilter {
    override suspend fun shouldDisplay(): Boolean {
        // A Left or any Right value other than true counts as not requested.
        val showProductsListUseCase = when (val result = shouldDisplayProductList()) {
            is Either.Right<*> -> result.value == true
            else -> false
        }

        // The fetch runs before first() reads statusFlow, and a null status counts as no active
        // promotion.
        productOffersManager.fetchStatus()

        val bathyBannerAvailable = productOffersManager.statusFlow.first()
            ?.isPromotionActive == true

        return if (showProductsListUseCase && !bathyBannerAvailable) {
            !isGlobalBathymetryActive()
        } else {
            false
        }
    }

    /**
     * Any Active status counts here, whatever its kind. A failed lookup counts as inactive, which
     * lets the list show.
     */
    private suspend fun isGlobalBathymetryActive(): Boolean {
        return when (val result = getPremiumState()) {
            is Result.Success -> result.value is SubscriptionStatus.Active
            is Result.Failure -> false
        }
    }
}
