/*
 * Deletes a file or directory tree by path, and treats a path that is already missing as success.
 */
package app.packages2

import app.io.zip.toFile

class PackageFileDeleter : FileDeleter {
    override fun delete(path: String): Boolean {
        return path.toFile()
            .takeIf { it.exists() }
            ?.deleteRecursively()
            ?: true
    }
}
