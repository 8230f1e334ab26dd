package app.contests

import app.contest.CategoryAttributeDao

class SpeciesRepository(
    private val categoryAttributeDao: CategoryAttributeDao
) : ContestCleaner {

    /**
     * Writes every entity through insertAll in one DAO call.
     */
    override suspend fun cleanContests(entities: List<CategoryAttributeEntity>) {
        categoryAttributeDao.insertAll(entities)
    }

}
