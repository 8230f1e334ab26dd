/*
 * Moves a context's files, cache and database locations into a subdirectory of the base context's
 * files directory. The root is created on construction and getFilesDir returns it. getCacheDir
 * nests a folder under that root. Both database open overloads pass the absolute path from
 * getDatabasePath, so the base context opens files there.
 */
package eu.eldenia.app.feature.triton

import android.content.Context
import android.content.ContextWrapper
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import java.io.File

/**
 * A [ContextWrapper] that keeps Triton engine specific files in a separate directory.
 */
class TritonContextWrapper(
    base: Context
) : ContextWrapper(base) {

    companion object {
        private const val TRITON_DIR: String = "triton"
        private const val CACHE_DIR: String = "cache"
        private val DATABASES_EXT: List<String> = listOf("db", "sqlite")
    }

    private val _root: File = base.filesDir.resolve(TRITON_DIR).apply { mkdirs() }

    init {
        // Runs after the root is set, since the overridden getCacheDir resolves through
        // getFilesDir; this creates the root's cache folder.
        cacheDir.mkdirs()
    }

    override fun getDatabasePath(name: String?): File {
        return name?.let { _root.resolve(it) } ?: throw IllegalArgumentException("Passed null as `name` for database")
    }

    override fun openOrCreateDatabase(name: String, mode: Int, factory: SQLiteDatabase.CursorFactory?): SQLiteDatabase {
        return super.openOrCreateDatabase(getDatabasePath(name).absolutePath, mode, factory)
    }

    override fun openOrCreateDatabase(
        name: String,
        mode: Int,
        factory: SQLiteDatabase.CursorFactory?,
        errorHandler: DatabaseErrorHandler?
    ): SQLiteDatabase {
        return super.openOrCreateDatabase(getDatabasePath(name).absolutePath, mode, factory, errorHandler)
    }

    override fun databaseList(): Array<String> {
        // Keeps entries whose text after the last dot is db or sqlite; a name without a dot is
        // compared whole.
        return _root.list()
            .filter { file -> DATABASES_EXT.contains(file.substringAfterLast(".")) }
            .toTypedArray()
    }

    override fun getCacheDir(): File {
        return filesDir.resolve(CACHE_DIR)
    }

    override fun getFilesDir(): File {
        return _root
    }
}
