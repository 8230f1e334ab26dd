/*
 * Roots package storage in a named folder inside the app's private files directory and creates
 * folders there on request.
 */
package app.packages

import android.content.Context
import app.io.zip.toFile
import java.io.File

class RootDirManager(context: Context) : FileManager {
    private val filesDir: File = context.filesDir
    /**
     * Set only by setRootDir; reading root or calling resolvePath earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootDir: File

    override fun setRootDir(dir: String) {
        val path = File(filesDir, dir)
        path.mkdirs()
        rootDir = path
    }

    override fun ensureDir(name: String): File {
        val path = resolvePath(name)
        if (!path.exists()) {
            path.mkdirs()
        }
        return path
    }

    fun resolvePath(s: String): File {
        return rootDir.path.toFile().resolve(s)
    }

    override val root: File
        get() = rootDir.absoluteFile
}
