/*
 * Deletes the regions by their entity forms through the DAO; exceptions become a failed Result.
 */
package eu.eldenia.app.feature.triton.packages

internal suspend fun PackagesRepositoryImpl.removeRegionsResult(list: List<Region>): Result<Unit> = runCatching {
    regionsDao.deleteRegions(list.map { it.toEntity() })
}
