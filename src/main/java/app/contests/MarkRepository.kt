package app.contests

import app.contest.ContestPeriodBaseDao

class MarkRepository(
    private val contestPeriodBaseDao: ContestPeriodBaseDao,
) : ContestSyncer {

    /**
     * Writes the whole list in one insert call.
     */
    override suspend fun syncList(list: List<ContestPeriodBaseEntity>) {
        contestPeriodBaseDao.insert(list)
    }

    /**
     * Returns the stored periods for this contest id.
     */
    override suspend fun syncOne(id: Long) = contestPeriodBaseDao.getPeriodsForContest(id)

}
