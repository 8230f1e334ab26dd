package app.factory.subscriptions

import arrow.core.Either
import arrow.core.computations.either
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
                           private val networkAvailabilityTracker: NetworkAvailabilityTracker) : FetchOfferProductsUseCase {


    /**
     * Steps run in order and stop at the first Left, so no fetch is attempted while offline and a
     * repository failure is returned as is.
     */
    override suspend fun invoke(offers: List<ProductOffer>): Either<Failure, Unit> = either {

        either<Failure, Unit> {
            // Reads the current availability value once; false becomes
            // NoInternetConnectionFailure.
            ensure(networkAvailabilityTracker.availability.value) { NoInternetConnectionFailure }
        }.bind()

        // Get result for this action and RETURN
        // Fetch billing products for the given offers
        inAppProductsRepository.getProductDetails(offers.toTypedArray()).bind()
    }
}
