package eu.eldenia.app.feature.triton.packages

/**
 * Downloads a package and returns the result.
 *
 * @param packageInfo The information about the package to be downloaded.
 * @param regionId The unique identifier of the region the package
 *  is downloaded for.
 * @return The result of the download operation as returned by the download manager.
 */
private suspend fun TritonPackageManager.downloadPackageResult(packageInfo: PackageInfo, regionId: String) =
    downloadManager.download(packageInfo, regionId)
