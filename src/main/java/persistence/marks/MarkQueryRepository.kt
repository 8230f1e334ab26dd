/*
 * Runs bait lookups on the DAO by language and converts each TranslatedBait row into a Bait2 with
 * toBaitGroup. The list queries share one helper, while the single-code lookup keeps a null result
 * as null.
 */
package persistence.marks

import app.zalsadex.BaitDao
import app.zalsadex.TranslatedBait
import app.marks.mapping.toBaitGroup
import app.marks3.Bait2

/**
 * Implementation of [MarkSyncApi] that delegates queries to [BaitDao]
 * and maps the results to bait groups.
 */
class MarkQueryRepository(private val dao: BaitDao) : MarkSyncApi {

    /**
     * Used by all three list queries so every row is converted the same way. An empty DAO result
     * stays an empty list.
     */
    private fun List<TranslatedBait>.mapToBaitGroups(): List<Bait2> =
        map { it.toBaitGroup() }

    override suspend fun fetchRootBaits(primaryLanguage: String): List<Bait2> =
        dao.getRootBaits(primaryLanguage).mapToBaitGroups()

    override suspend fun fetchBaits(languageCode: String): List<Bait2> =
        dao.getBaitsByLanguage(languageCode).mapToBaitGroups()

    /**
     * A code the DAO does not find yields null rather than an exception.
     */
    override suspend fun fetchBaitByCode(code: String, secondaryLanguage: String): Bait2? =
        dao.getBaitByCode(code, secondaryLanguage)?.let { it.toBaitGroup() }

    override suspend fun fetchChildBaits(id: Int, language: String): List<Bait2> =
        dao.getChildBaits(id, language).mapToBaitGroups()
}
