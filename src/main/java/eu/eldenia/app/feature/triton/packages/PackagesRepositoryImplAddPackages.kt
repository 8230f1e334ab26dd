/*
 * Inserts the packages as entities; any thrown exception becomes a failed Result.
 */
package eu.eldenia.app.feature.triton.packages

internal suspend fun PackagesRepositoryImpl.addPackagesResult(list: List<PackageInfo>): Result<Unit> = runCatching {
    packagesDao.insertPackages(list.map { it.toEntity() })
}
