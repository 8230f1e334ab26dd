/*
 * Implements ContestUploader by handing the contest attribute value entities to the attribute
 * value DAO's insertAll unchanged, with no mapping or filtering.
 */
package app.contests

import app.contest.AttributeValueDao
import app.contest.ContestCountryCategoryAttributeValueDatabaseEntity

class CatchRepository(
    private val attributeValueDao: AttributeValueDao
) : ContestUploader {

    override suspend fun uploadContests(entities: List<ContestCountryCategoryAttributeValueDatabaseEntity>) {
        attributeValueDao.insertAll(entities)
    }

}
