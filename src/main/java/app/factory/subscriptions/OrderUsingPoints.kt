package app.factory.subscriptions

import app.result.Result
import billing.UserPoints
import repository.PointsRepository

/**
 * Orders the benefit that the points buy (redeemableCount of it); fails with a UserPointsFailure
 * or NoInternetConnectionFailure.
 */
class OrderUsingPoints(private val pointsRepository: PointsRepository) {
    suspend operator fun invoke(userPoints: UserPoints): Result<Unit> =
        pointsRepository.syncUserPoints(userPoints)
}
