package eu.eldenia.app.feature.triton.packages

/**
 * Runs a purge on the package manager once a region download job has finished.
 */
private suspend fun TritonPackageManager.purgeAfterDownloadJob() {
    // All work happens in purge(), so any change in behaviour belongs there.
    purge()
}
