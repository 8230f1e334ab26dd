/*
 * Contract for recording that the premium plus promotion was shown, with the outcome returned as
 * an Either.
 */
package eu.eldenia.app.feature.promotions.domain

import arrow.core.Either
import app.async.SuspendInvocable

internal interface SetPremiumPlusPromotionShownInteractor : SuspendInvocable {
    override suspend operator fun invoke(): Either<Throwable, Unit>
}
