package app.contests

import app.contest.AttributeValueDao

class CatchRepository(
    private val attributeValueDao: AttributeValueDao
) : ContestUploader {

    /**
     * Writes the whole list through insertAll in one DAO call.
     */
    override suspend fun uploadContests(entities: List<AttributeValueEntity>) {
        attributeValueDao.insertAll(attributeValueEntities = entities)
    }

}
