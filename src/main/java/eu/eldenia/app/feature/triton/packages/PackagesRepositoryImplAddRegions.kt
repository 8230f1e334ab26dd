/*
 * Converts each region to an entity and inserts them, wrapping any failure in Result.
 */
package eu.eldenia.app.feature.triton.packages

internal suspend fun PackagesRepositoryImpl.addRegionsResult(list: List<Region>): Result<Unit> = runCatching {
    regionsDao.insertRegions(list.map { it.toEntity() })
}
