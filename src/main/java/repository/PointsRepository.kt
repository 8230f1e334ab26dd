package repository

import app.result.Result
import billing.UserPoints

/**
 * The user's points for scans: fetched from the server, kept in memory, and spent on a benefit.
 * UserPointsRepositoryImpl is the implementation.
 */
interface PointsRepository {
    suspend fun syncUserPoints(userPoints: UserPoints): Result<Unit>

    fun clearUserPoints(): Result<Unit>

    suspend fun refreshAndGetUserPoints(): Result<UserPoints>

    suspend fun getUserPoints(): Result<UserPoints>
}
