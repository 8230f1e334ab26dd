package app.network2

import android.content.Context
import java.io.File

/**
 * The app's folders on the device. Scan session databases, downloaded scans included, live where
 * Android keeps the app's SQLite databases, so Room opens them by name; the other folders are
 * made under the app's files and cache folders when first asked for.
 */
class Directory(private val context: Context) {

    /** Where the scans' files are, named by each scan's file id: the uploads read them here. */
    fun baseDir(): File = databaseDir()

    /** Where Android (and Room) keep the app's databases, scan sessions among them. */
    fun databaseDir(): File = context.getDatabasePath(PROBE).parentFile!!.also { it.mkdirs() }

    /** The folder of the scans' database files, named by each scan's file id. */
    val cacheDir: File get() = databaseDir()

    /** Downloaded scans are copied here, beside the scans recorded on the device. */
    fun scansDir(): File = databaseDir()

    /** The disk cache of images loaded from the network. */
    fun getCacheDirectory(): File = folder(context.cacheDir, "images-cache")

    /** Photos of catches and places. */
    fun getImagesDirectory(): File = folder(context.filesDir, "images")

    /** The path of the photos folder. */
    val path: String get() = getImagesDirectory().path

    /** Files being downloaded. */
    fun get(): File = folder(context.cacheDir, "downloads")

    /** Exported CSV files. */
    fun getFile(): File = folder(context.filesDir, "exports")

    /** The developer mode's raw sonar data logs. */
    fun getRawDataDirectory(): File = folder(context.filesDir, "raw-data")

    /** Sonar recordings. */
    fun getRecordingsDir(): File = folder(context.filesDir, "recordings")

    private fun folder(parent: File, name: String): File = File(parent, name).also { it.mkdirs() }

    private companion object {
        const val PROBE = "probe"
    }
}
