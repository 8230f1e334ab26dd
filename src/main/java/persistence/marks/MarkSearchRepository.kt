package persistence.marks

import app.zalsadex.FishSearchDao
import app.zalsadex.SimpleFish

/**
 * Implementation of [MarkRemoteApi] that delegates queries to [FishSearchDao].
 */
class MarkSearchRepository(private val dao: FishSearchDao) : MarkRemoteApi {
    /**
     * Coordinates and name go unchanged to the DAO, and the results are returned unmapped.
     */
    override suspend fun fetchNearbyMarks(lat: Double, lng: Double, name: String): List<SimpleFish> =
        dao.findFishByLocation(lat, lng, name)

    // "%%" matches every name
    override suspend fun fetchMarkById(id: String): List<SimpleFish> =
        dao.searchByName("%%", id)

    /**
     * Null when no name exists for this id in that language.
     */
    override suspend fun uploadMarkFor(id: String, languageCode: String): String? =
        dao.findNameById(id, languageCode)
}
