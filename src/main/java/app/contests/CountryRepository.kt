/*
 * Implements ContestMarkRepository over the unread-feed DAO: saveMark inserts one entity, and
 * getMarksFlow returns the DAO's findUnreadFeed result for a contest and country.
 */
package app.contests

import app.contest.ContestCountryUnreadFeedDao
import app.contest.ContestCountryUnreadFeedEntity

class CountryRepository(
    private val contestCountryUnreadFeedDao: ContestCountryUnreadFeedDao
) : ContestMarkRepository {

    override suspend fun saveMark(entity: ContestCountryUnreadFeedEntity) {
        contestCountryUnreadFeedDao.insert(entity)
    }

    override fun getMarksFlow(contestId: Long, countryCode: String) = contestCountryUnreadFeedDao.findUnreadFeed(contestId, countryCode)

}
