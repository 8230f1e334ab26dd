package app.factory.subscriptions

import app.error2.Failure
import arrow.core.Either
import eu.eldenia.features.subscriptions.domain.entity.ProductOffer

/**
 * Loads the product offers that the store holds for this user.
 */
interface LoadInAppProducts {
    suspend operator fun invoke(): Either<Failure, List<ProductOffer>>
}
