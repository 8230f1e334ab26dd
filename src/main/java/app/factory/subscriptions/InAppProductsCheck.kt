/*
 * Loads the product offers only after checking connectivity and then country support, in that
 * order. The first Left stops the either block, so the repository is queried only when both checks
 * pass.
 */
package app.factory.subscriptions

import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import arrow.core.Either
import arrow.core.computations.either
import eu.eldenia.features.subscriptions.domain.entity.ProductOffer
import maintenance.NetworkAvailabilityTracker
import repository.InAppProductsRepository

class InAppProductsCheck(
    private val inAppProductsRepository: InAppProductsRepository,
    private val isUserCountrySupported: IsUserCountrySupported,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : LoadInAppProducts {

    override suspend fun invoke(): Either<Failure, List<ProductOffer>> = 
    either {
        // The inner block turns an offline reading into NoInternetConnectionFailure before the
        // country check runs.
        either<Failure, Unit> {
            val isOnline = networkAvailabilityTracker.availability.isAvailable()

            ensure(isOnline) { NoInternetConnectionFailure }
        }.bind()

        isUserCountrySupported().bind()

        inAppProductsRepository.getProductOffers().bind()
    }
}
