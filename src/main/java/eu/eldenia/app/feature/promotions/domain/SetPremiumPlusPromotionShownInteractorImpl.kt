/*
 * Records the premium plus promotion as shown by setting the preference flag to true inside
 * Arrow's either block, so the caller receives an Either.
 */
package eu.eldenia.app.feature.promotions.domain

import arrow.core.Either
import arrow.core.computations.either
import app.location2.PromotionPreferences

internal class SetPremiumPlusPromotionShownInteractorImpl(
    private val preferences: PromotionPreferences,
) : SetPremiumPlusPromotionShownInteractor {
    override suspend operator fun invoke(): Either<Throwable, Unit> = either {
        preferences.setPremiumPlusPromotionShown(true)
    }
}
