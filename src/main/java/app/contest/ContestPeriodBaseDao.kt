package app.contest

/**
 * Room access to the contest_periods table.
 */
interface ContestPeriodBaseDao {

    suspend fun insert(periods: List<ContestPeriodDatabaseEntity>)

    suspend fun getPeriodsForContest(contestId: Long): List<ContestPeriodDatabaseEntity>
}
