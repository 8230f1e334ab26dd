package app.contest

/**
 * Room access to the contest_countries table.
 */
interface ContestCountryDao {

    suspend fun findByContestId(contestId: Long): List<ContestCountryDatabaseEntity>

    suspend fun insert(contest: ContestCountryDatabaseEntity)
}
