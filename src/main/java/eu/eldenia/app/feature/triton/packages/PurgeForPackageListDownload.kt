/*
 * Extension that calls the manager's purge directly, adding no steps of its own.
 */
package eu.eldenia.app.feature.triton.packages

internal suspend fun TritonPackageManager.purgeForPackageListDownload() {
    purge()
}
