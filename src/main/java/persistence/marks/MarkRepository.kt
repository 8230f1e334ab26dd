/*
 * Serves technique groups from MarkDao by language code, converting every DAO result with
 * FishingMappers.toTechniqueGroup.
 */
package persistence.marks

import app.zalsadex.MarkDao
import app.marks.mapping.FishingMappers

class MarkRepository(
    private val dao: MarkDao
) : MarkRemoteSync {
    override suspend fun fetchTechniques(languageCode: String): List<TechniqueGroup> =
        dao.getTechniques(languageCode).map(FishingMappers::toTechniqueGroup)

    /**
     * A technique the DAO cannot find yields null instead of an exception.
     */
    override suspend fun fetchTechnique(techniqueId: String, languageCode: String): TechniqueGroup? =
        dao.getTechnique(techniqueId, languageCode)?.let(FishingMappers::toTechniqueGroup)

    /**
     * Selection by orderNo happens in the DAO query.
     */
    override suspend fun fetchTechniquesFrom(orderNo: Int, languageCode: String): List<TechniqueGroup> =
        dao.getTechniquesFrom(orderNo, languageCode).map(FishingMappers::toTechniqueGroup)
}
