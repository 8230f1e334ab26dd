package eu.eldenia.app.feature.agps.data.manager

import android.content.Context
import app.io.zip.toFile
import logging.Logger
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream

/**
 * File manager for EPO (Extended Periodic Orbit) files.
 *
 * To get an epoFile [File], use [getEPOFile].
 *
 * Note: only [refreshEPOFile] runs [cleanup] inside it; [saveEPOFile] and [getEPOFile] don't.
 */
internal class EPOFileManagerImpl(
    private val context: Context,
) : EPOFileManager {
    /**
     * The root directory where EPO files are stored.
     */
    private val rootDir = File(context.filesDir, EPO_FILES_DIR).apply { mkdirs() }

    private fun cleanup() {
        try {
            when {
                // The main file is kept as it is, even when it is empty.
                getEpoFile().exists() && !getBackupEPOFile().exists() -> Unit

                getEpoFile().exists()
                        && getBackupEPOFile().exists()
                        && getEpoFile().length() > 0 -> {
                    /** First, we check if both the [getEpoFile] and [getBackupEPOFile] exist
                     * and if the [getEpoFile] is not empty.
                     *
                     * Then we  should remove the duplicate, and we need to delete the [getBackupEPOFile]
                     *
                     * */
                    getBackupEPOFile().delete()
                }
                /**
                 * If the [getBackupEPOFile] exists and isn't empty while [getEpoFile] is missing,
                 * or [getEpoFile] is empty, we must copy the backup file to the main EPO destination file.
                 * */
                (getBackupEPOFile().exists() && getBackupEPOFile().length() > 0 && !getEpoFile()
                    .exists())
                        || getEpoFile().length() == 0L -> {
                    // Overwrites the main file. A missing main file also has length 0, so it takes
                    // this branch too.
                    getBackupEPOFile().copyTo(getEpoFile(), true)
                    getBackupEPOFile().delete()
                }
                else -> {
                    /**
                     * Otherwise, that means that both [getEpoFile] and [getBackupEPOFile] aren't usable
                     * and should delete both.
                     *  */
                    getEpoFile().delete()
                    getBackupEPOFile().delete()
                }
            }
        } catch (e: Exception) {
            // Cleanup errors are only logged, so they never change the result of refreshEPOFile.
            Logger.e(e)
        }
    }

    /**
     * The backup EPO file.
     */
    private fun getBackupEPOFile() =
        rootDir.resolve(EPO_BACKUP_FILE_NAME)

    /**
     * The main EPO file inside [rootDir].
     */
    private fun getEpoFile(): File =
        rootDir.resolve(EPO_FILE_NAME)

    @Throws(FileNotFoundException::class)
    private fun saveToFile(inputStream: InputStream, file: File) = inputStream.use { input ->
        val output = FileOutputStream(file)
        // The output is closed even if the copy throws; the outer use closes the input.
        output.use {
            input.copyTo(output)
        }
    }

    override fun getEPOFile(): File {
        return rootDir.path.toFile().resolve(EPO_FILE_NAME)
    }

    override fun refreshEPOFile(originalFile: File, newInputStream: InputStream): Boolean {
        var saving = false
        return try {
            // The backup must exist before the original is deleted, so cleanup can restore it if
            // the new download fails.
            originalFile.copyTo(getBackupEPOFile(), true)
            originalFile.delete()
            saving = true
            saveToFile(newInputStream, getEpoFile())
            true
        } catch (e: Exception) {
            Logger.e(e)
            // A partly written main file is removed so cleanup restores the backup.
            if (saving) getEpoFile().delete()
            false
        } finally {
            // Runs on both paths. On success it deletes the backup; on failure it restores the
            // backup.
            cleanup()
        }
    }

    @Throws(FileNotFoundException::class)
    override fun saveEPOFile(inputStream: InputStream): File {
        // Overwrites the main file directly, with no backup and no cleanup.
        saveToFile(inputStream = inputStream, file = getEpoFile())
        return getEpoFile()
    }
}
