/*
 * Exposes the package manager's purge as an internal suspending call.
 */
package eu.eldenia.app.feature.triton.packages

internal suspend fun TritonPackageManager.purgeRegionMappings() {
    purge()
}
