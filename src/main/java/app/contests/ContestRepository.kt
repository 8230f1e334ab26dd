package app.contests

import app.contest.ContestDatabaseEntity
import kotlinx.coroutines.flow.Flow

/** The contests kept on the phone. */
interface ContestRepository {
    /**
     * fetchContest throws ContestException when the contest is not stored, while fetchContests
     * may throw any Exception, so callers must catch them differently.
     */
    @Throws(ContestException::class)
    suspend fun fetchContest(id: Long): ContestDatabaseEntity

    @Throws(Exception::class)
    suspend fun fetchContests(): List<ContestDatabaseEntity>

    fun getContestFlow(): Flow<List<ContestDatabaseEntity>>

    suspend fun submitContest(contest: ContestDatabaseEntity)
}
