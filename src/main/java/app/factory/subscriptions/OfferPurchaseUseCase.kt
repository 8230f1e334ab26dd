package app.factory.subscriptions

import arrow.core.Either
import arrow.core.computations.either
import billing.ProductDetails
import eu.eldenia.features.subscriptions.domain.entity.ProductOffer
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import maintenance.NetworkAvailabilityTracker
import repository.InAppProductsRepository

/**
 * Use case for fetching in-app products for offers.
 *
 * @property inAppProductsRepository The repository for products data.
 * @property networkAvailabilityTracker The provider of network availability information.
 */
class OfferPurchaseUseCase(private val inAppProductsRepository: InAppProductsRepository,
                           private val networkAvailabilityTracker: NetworkAvailabilityTracker) : GetProductDetailsUseCase {


    /**
     * Steps run in order and stop at the first Left, so no fetch is attempted while offline and a
     * repository failure is returned as is.
     */
    override suspend fun invoke(productOffers: List<ProductOffer>): Either<Failure, List<ProductDetails>> = either {

        either<Failure, Unit> {
            // Reads the current availability value once; false becomes
            // NoInternetConnectionFailure.
            ensure(networkAvailabilityTracker.availability.isAvailable) { NoInternetConnectionFailure }
        }.bind()

        // Get result for this action and RETURN
        // Fetch billing products for the given offers
        inAppProductsRepository.getProductDetails(productOffers.toTypedArray()).bind()
    }
}
