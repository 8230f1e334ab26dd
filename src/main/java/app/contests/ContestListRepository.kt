package app.contests

import app.contest.ContestPeriodDao

internal class ContestListRepository(private val dao: ContestPeriodDao) : ContestListSource {

    override suspend fun loadContests(periods: List<Period>) {
        // Writes the given periods; nothing is returned.
        dao.insert(periods)
    }

    override suspend fun loadContestByName(name: String): List<Period> {
        return dao.getPeriodById(name)
    }

    override suspend fun loadContestById(contestId: Long): List<Period> {
        return dao.getPeriodsForContest(contestId)
    }

    override suspend fun loadAll() {
        // Deletes every stored period; nothing is read or returned.
        dao.deleteAll()
    }
}
