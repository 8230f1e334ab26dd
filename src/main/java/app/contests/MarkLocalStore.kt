/*
 * Stores and looks up per-contest country rows through ContestCountryDao; syncContest only reads
 * the rows matching the id and makes no network call.
 */
package app.contests

import app.contest.ContestCountryDao
import app.contest.ContestCountryDatabaseEntity

internal class MarkLocalStore(private val dao: ContestCountryDao) : ContestSync {
    override suspend fun syncContest(contestId: Long): List<ContestCountryDatabaseEntity> {
        return dao.findByContestId(contestId)
    }

    override suspend fun saveContest(contest: ContestCountryDatabaseEntity) {
        dao.insert(contest)
    }
}
