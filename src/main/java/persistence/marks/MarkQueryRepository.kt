package persistence.marks

import app.zalsadex.BaitDao
import app.zalsadex.BaitModel
import app.marks.mapping.FishingMappers

/**
 * Implementation of [MarkSyncApi] that delegates queries to [BaitDao]
 * and maps the results to bait groups.
 */
class MarkQueryRepository(private val dao: BaitDao) : MarkSyncApi {

    private fun List<BaitModel>.mapToBaitGroups(): List<app.deeper.fish_db.mark.BaitGroup> =
        map { FishingMappers.toBaitGroup(it) }

    /**
     * Root-level baits only, in the given language.
     */
    override suspend fun fetchMarks(primaryLanguage: String): List<app.deeper.fish_db.mark.BaitGroup> =
        dao.getRootBaits(primaryLanguage).mapToBaitGroups()

    /**
     * Every bait for the language code, not only the roots.
     */
    override suspend fun fetchMarkDetails(languageCode: String): List<app.deeper.fish_db.mark.BaitGroup> =
        dao.getBaitsByLanguage(languageCode).mapToBaitGroups()

    /**
     * Null when the DAO finds no bait for this code and language.
     */
    override suspend fun uploadMark(code: String, secondaryLanguage: String): app.deeper.fish_db.mark.BaitGroup? =
        dao.getBaitByCode(code, secondaryLanguage)?.let { FishingMappers.toBaitGroup(it) }

    /**
     * Children of the bait with this id.
     */
    override suspend fun updateMarkStatus(id: Int, language: String): List<app.deeper.fish_db.mark.BaitGroup> =
        dao.getChildBaits(id, language).mapToBaitGroups()
}
