/*
 * Keeps the user's points in memory only; a read before any set, or after a clear, throws the
 * no-cached-points error.
 */
package subscription

import eu.eldenia.features.subscriptions.data.model.UserPointsModel

class UserPointsHolder : UserPointsCache {

    private var userPoints: UserPointsModel? = null

    override fun getUserPoints(): UserPointsModel {
        return userPoints ?: throw UserPointsCache.NoCachedUserPointsError.INSTANCE
    }

    override fun setUserPoints(value: UserPointsModel) {
        userPoints = value
    }

    override fun clearUserPoints() {
        userPoints = null
    }
}
