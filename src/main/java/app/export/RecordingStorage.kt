/*
 * Resolves the recordings directory through Directory, creating it when missing, and asks
 * StorageSpace whether a file of a given size fits there.
 */
package app.export

import app.network2.Directory
import java.io.File

class RecordingStorage(private val directory: Directory, private val deviceStorageManager: StorageSpace) {
    /**
     * Returns the storage directory.
     * Creates the directory if it doesn't exist.
     */
    fun ensureDirectory(): File {
        val directory = File(this.directory.getRecordingsDir().path)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return directory
    }

    /**
     * StatFs is given the directory's path, so calling this also creates the directory if it is
     * absent.
     */
    fun hasSpaceFor(fileSize: Long): Boolean {
        return deviceStorageManager.hasSpaceFor(fileSize, ensureDirectory())
    }
}
