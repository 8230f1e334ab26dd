package app.contests

import app.contest.ContestCountryDatabaseEntity

interface ContestSync {
    suspend fun saveContest(contest: ContestCountryDatabaseEntity)

    /**
     * Only syncContest may throw; saveContest does not.
     */
    @Throws(Exception::class)
    suspend fun syncContest(contestId: Long): List<ContestCountryDatabaseEntity>
}
