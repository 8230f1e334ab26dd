/*
 * Updates stored regions from their entity forms; any thrown exception becomes a failed Result.
 */
package eu.eldenia.app.feature.triton.packages

internal suspend fun PackagesRepositoryImpl.updateRegionsResult(list: List<Region>): Result<Unit> = runCatching {
    regionsDao.updateRegions(list.map { it.toEntity() })
}
