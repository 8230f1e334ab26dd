/*
 * Passes fish queries straight to the DAO without mapping. It covers a nearby search by
 * coordinates, a listing of every fish and a name lookup by id, each in a given language.
 */
package persistence.marks

import app.zalsadex.FishSearchDao
import app.zalsadex.SimpleFish

/**
 * Implementation of [MarkRemoteApi] that delegates queries to [FishSearchDao].
 */
class MarkSearchRepository(private val dao: FishSearchDao) : MarkRemoteApi {
    override suspend fun fetchNearbyFishes(lat: Double, lng: Double, language: String): List<SimpleFish> =
        dao.findFishByLocation(lat, lng, language)

    // "%%" matches every name
    override suspend fun fetchFishes(language: String): List<SimpleFish> =
        dao.searchByName("%%", language)

    /**
     * A null name from the DAO is returned to the caller unchanged.
     */
    override suspend fun fetchFishName(id: String, languageCode: String): String? =
        dao.findNameById(id, languageCode)
}
