package app.contests

import app.contest.ContestPeriodDatabaseEntity

interface ContestSyncer {
    suspend fun syncList(list: List<ContestPeriodDatabaseEntity>)

    /**
     * Only syncOne may throw; syncList does not.
     */
    @Throws(Exception::class)
    suspend fun syncOne(id: Long): List<ContestPeriodDatabaseEntity>
}
