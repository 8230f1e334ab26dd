/*
 * Contract for resolving a package to its local file and deleting it.
 */
package eu.eldenia.app.feature.triton.packages

import java.io.File

abstract class PackageFileManager {
    internal abstract fun getFile(packageInfo: PackageInfo): File
    internal abstract fun delete(packageInfo: PackageInfo)
}
