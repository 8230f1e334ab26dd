package app.factory.subscriptions

import app.error2.Failure
import arrow.core.Either
import billing.ProductDetails
import eu.eldenia.features.subscriptions.domain.entity.ProductOffer

/**
 * Gets the store's details (prices, offers, billing periods) of the given product offers.
 */
interface GetProductDetailsUseCase {
    suspend operator fun invoke(productOffers: List<ProductOffer>): Either<Failure, List<ProductDetails>>
}
