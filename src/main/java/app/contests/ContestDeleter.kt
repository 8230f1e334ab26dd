/*
 * Suspending calls on contest category rows: two take a contest id plus a country code or fish id
 * and return rows, and one takes rows.
 */
package app.contests

import app.contest.ContestCountryCategoryDatabaseEntity

interface ContestDeleter {
    suspend fun deleteContest(contestId: Long, countryCode: Long): List<ContestCountryCategoryDatabaseEntity>

    suspend fun findByFish(contestId: Long, fishId: String): List<ContestCountryCategoryDatabaseEntity>

    suspend fun deleteContests(list: List<ContestCountryCategoryDatabaseEntity>)
}
