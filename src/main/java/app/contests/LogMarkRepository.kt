/*
 * Implements ContestDeleter over ContestCategoryDao, with each method delegating to exactly one
 * DAO call.
 */
package app.contests

import app.contest.ContestCategoryDao
import app.contest.ContestCountryCategoryDatabaseEntity

class LogMarkRepository(
    private val contestCategoryDao: ContestCategoryDao
) : ContestDeleter {

    /**
     * Hands the whole list to the DAO's insertAll in one call, using the named argument.
     */
    override suspend fun deleteContests(list: List<ContestCountryCategoryDatabaseEntity>) {
        contestCategoryDao.insertAll(contestCategoryEntities = list)
    }

    /**
     * countryCode is a Long here and is passed as the attribute argument of
     * findByContestAndAttribute.
     */
    override suspend fun deleteContest(contestId: Long, countryCode: Long) = contestCategoryDao.findByContestAndAttribute(contestId, countryCode)

    override suspend fun findByFish(contestId: Long, fishId: String) = contestCategoryDao.findByContestAndFish(contestId, fishId)
}
