/*
 * Thin wrapper that forwards each call straight to ContestPeriodDao, with no caching or mapping.
 */
package app.contests

import app.contest.ContestPeriodDao
import app.contest.ContestUserMarkDatabaseEntity

internal class ContestListRepository(private val dao: ContestPeriodDao) : ContestListSource {

    override suspend fun loadContests(periods: List<ContestUserMarkDatabaseEntity>) {
        dao.insert(periods)
    }

    /**
     * Passes the name to the DAO's getPeriodById query unchanged.
     */
    override suspend fun loadContestByName(name: String): List<ContestUserMarkDatabaseEntity> {
        return dao.getPeriodById(name)
    }

    override suspend fun loadContestById(contestId: Long): List<ContestUserMarkDatabaseEntity> {
        return dao.getPeriodsForContest(contestId)
    }

    /**
     * Deletes all rows through the DAO and returns nothing.
     */
    override suspend fun loadAll() {
        dao.deleteAll()
    }
}
