/*
 * Despite its name, every call works on ContestUserMarkDatabaseEntity rows; insert and deleteAll
 * are not suspending, so they run on the caller's thread.
 */
package app.contest

/**
 * Room access to the contest_user_marks table (ContestUserMarkDaoImpl).
 */
interface ContestPeriodDao {

    fun insert(marks: Collection<ContestUserMarkDatabaseEntity>)

    suspend fun getPeriodsForContest(contestId: Long): List<ContestUserMarkDatabaseEntity>

    suspend fun getPeriodById(docId: String): List<ContestUserMarkDatabaseEntity>

    fun deleteAll()
}
