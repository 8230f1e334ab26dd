package eu.eldenia.app.feature.triton.packages

/**
 * Fetches package files. The tag groups the downloads of one region, so cancel(tag) stops them all.
 */
abstract class DownloadManager {
    abstract suspend fun download(packageInfo: PackageInfo, tag: String): Result<Unit>
    abstract suspend fun cancel(tag: String): Result<Unit>
}
