/*
 * Small okio and Closeable helpers used by the disk cache. closeQuietly ignores checked exceptions
 * but rethrows RuntimeExceptions. deleteContents empties a directory recursively and keeps going
 * past failures.
 */
package diskcache

import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException
import okio.FileSystem
import okio.Path

fun Closeable.closeQuietly() {
    try {
        close()
    } catch (ex: RuntimeException) {
        throw ex
    } catch (_: Exception) {
    }
}

/** Creates an empty file if it does not exist yet. */
fun FileSystem.createFile(file: Path) {
    if (exists(file)) return
    // Opening a sink creates the file, and closing it at once leaves the file empty.
    sink(file).closeQuietly()
}

fun FileSystem.deleteContents(directory: Path) {
    val files = try {
        list(directory)
    } catch (_: FileNotFoundException) {
        // A missing directory counts as already empty.
        return
    }
    var exception: IOException? = null
    for (file in files) {
        try {
            if (metadata(file).isDirectory) {
                // Subdirectories are emptied before delete, because delete needs an empty
                // directory.
                deleteContents(file)
            }
            delete(file)
        } catch (ex: IOException) {
            if (exception == null) {
                exception = ex
            }
        }
    }
    // Only the first IOException is thrown, and only after every file has been tried. The
    // directory itself is kept.
    if (exception != null) {
        throw exception
    }
}
