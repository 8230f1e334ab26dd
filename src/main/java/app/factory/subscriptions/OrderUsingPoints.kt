package app.factory.subscriptions

import app.result.Result
import billing.UserPoints

/**
 * Orders the benefit that the points buy (redeemableCount of it); fails with a UserPointsFailure
 * or NoInternetConnectionFailure.
 */
interface OrderUsingPoints {
    suspend operator fun invoke(userPoints: UserPoints): Result<Unit>
}
