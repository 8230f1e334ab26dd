package app.contests

import app.contest.ContestUserMarkDatabaseEntity

/** The user's marks as entered in contests, kept on the phone (one row a mark and contest). */
interface ContestListSource {
    /** Deletes every stored row. */
    suspend fun loadAll()

    /**
     * The two single-item loads may throw, while loadAll and loadContests do not.
     */
    @Throws(Exception::class)
    suspend fun loadContestById(contestId: Long): List<ContestUserMarkDatabaseEntity>

    @Throws(Exception::class)
    suspend fun loadContestByName(name: String): List<ContestUserMarkDatabaseEntity>

    suspend fun loadContests(periods: List<ContestUserMarkDatabaseEntity>)
}
