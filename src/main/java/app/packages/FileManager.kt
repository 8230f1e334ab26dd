package app.packages

import java.io.File

/**
 * The onboarding packages' root directory: set once by name, then read as [root], with one
 * directory a package under it.
 */
interface FileManager {
    fun setRootDir(dir: String)

    fun ensureDir(name: String): File

    val root: File
}
