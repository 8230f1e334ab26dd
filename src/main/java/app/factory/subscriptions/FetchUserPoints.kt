package app.factory.subscriptions

import app.result.Result
import billing.UserPoints
import repository.PointsRepository

/** Fetches the user's points from the server and keeps them as the current points. */
class FetchUserPoints(private val pointsRepository: PointsRepository) {
    suspend operator fun invoke(): Result<UserPoints> = pointsRepository.refreshAndGetUserPoints()
}
