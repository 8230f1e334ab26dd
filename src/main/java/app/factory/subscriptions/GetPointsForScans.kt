package app.factory.subscriptions

import app.result.Result
import billing.UserPoints
import repository.PointsRepository

/** The user's current points (as last fetched) and what they buy. */
class GetPointsForScans(private val pointsRepository: PointsRepository) {
    suspend operator fun invoke(): Result<UserPoints> = pointsRepository.getUserPoints()
}
