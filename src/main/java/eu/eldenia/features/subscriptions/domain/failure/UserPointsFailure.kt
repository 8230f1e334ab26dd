/*
 * Sealed family of points-related failures: one stateless singleton plus four data classes
 * carrying a message and error code. The data classes give value equality, so two failures with
 * the same message and code compare equal.
 */
package eu.eldenia.features.subscriptions.domain.failure

import androidx.annotation.Keep
import app.error2.Failure

@Keep
sealed class UserPointsFailure : Failure() {
    object UnspecifiedPointsFailure : UserPointsFailure()

    data class NotEnoughPointsFailure(
        override val message: String?,
        val errorCode: Int,
    ) : UserPointsFailure()

    data class PriceChangedFailure(
        override val message: String?,
        val errorCode: Int,
    ) : UserPointsFailure()

    data class FeatureNotFoundFailure(
        override val message: String?,
        val errorCode: Int,
    ) : UserPointsFailure()

    data class FailedToOrderPremium(
        override val message: String?,
        val errorCode: Int,
    ) : UserPointsFailure()
}
