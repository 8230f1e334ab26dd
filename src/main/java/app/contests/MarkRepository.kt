/*
 * Implements ContestSyncer over ContestPeriodBaseDao: syncList inserts the whole period list in
 * one call, and syncOne returns the periods stored for one contest id.
 */
package app.contests

import app.contest.ContestPeriodBaseDao
import app.contest.ContestPeriodDatabaseEntity

class MarkRepository(
    private val contestPeriodBaseDao: ContestPeriodBaseDao,
) : ContestSyncer {

    override suspend fun syncList(list: List<ContestPeriodDatabaseEntity>) {
        contestPeriodBaseDao.insert(list)
    }

    override suspend fun syncOne(id: Long) = contestPeriodBaseDao.getPeriodsForContest(id)

}
