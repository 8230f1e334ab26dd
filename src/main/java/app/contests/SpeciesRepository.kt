/*
 * Implements ContestCleaner by passing the category attribute entities unchanged to the DAO's
 * insertAll in a single call.
 */
package app.contests

import app.contest.CategoryAttributeDao
import app.contest.ContestCountryCategoryAttributeDatabaseEntity

class SpeciesRepository(
    private val categoryAttributeDao: CategoryAttributeDao
) : ContestCleaner {

    override suspend fun cleanContests(entities: List<ContestCountryCategoryAttributeDatabaseEntity>) {
        categoryAttributeDao.insertAll(entities)
    }

}
