/*
 * Closed set of package lifecycle states. The Downloading state changes the file extension.
 */
package eu.eldenia.app.feature.triton.packages

sealed class PackageStatus {
    object Available : PackageStatus()
    object Downloading : PackageStatus()
    object Downloaded : PackageStatus()
    object Deleted : PackageStatus()
}
