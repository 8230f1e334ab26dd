package app.factory.subscriptions

import app.error2.Failure
import arrow.core.Either

/**
 * Whether the signed-in user's country is one that premium offers are sold in: a
 * NotSupportedCountryFailure when it is not.
 */
interface IsUserCountrySupported {
    suspend operator fun invoke(): Either<Failure, Unit>
}
