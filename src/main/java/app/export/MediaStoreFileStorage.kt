/*
 * Creates, finds, checks and deletes files in shared external storage by name and relative path.
 * Each public method branches on SDK level. From Q on, it goes through the MediaStore Files
 * collection and looks entries up with findMediaStoreUri. Below Q, it works on a File under the
 * public directory for that path. Lookup errors from Q on are caught and logged by exists,
 * createUri and delete, while openOutputStream lets them propagate.
 */
package app.export

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import logging.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

internal class MediaStoreFileStorage(
    val contentResolver: ContentResolver,
) : FileExporter {
    /**
     * From Q on, the result is true only if an entry is found and its input stream opens; a
     * missing entry or a null stream falls through to false.
     */
    override fun exists(fileName: String, path: String): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            val uri = findMediaStoreUri(fileName, path)
            uri?.let {
                contentResolver.openInputStream(uri)?.use {
                    true
                }
            } ?: false
        } catch (error: Exception) {
            Logger.log(error)
            false
        }
    } else {
        // Below Q this is a plain existence check, with no read attempted.
        val file = File(Environment.getExternalStoragePublicDirectory(path), fileName)
        file.exists()
    }

    /**
     * A null name gives null before any lookup. Neither branch creates anything: below Q, a Uri is
     * returned only for a file that already exists.
     */
    override fun createUri(fileName: String?, path: String): Uri? = if (fileName == null) {
        null
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            findMediaStoreUri(fileName, path)
        } catch (error: Exception) {
            Logger.log(error)
            null
        }
    } else {
        val file = File(Environment.getExternalStoragePublicDirectory(path), fileName)
        if (file.exists()) {
            Uri.fromFile(file)
        } else {
            null
        }
    }

    /**
     * From Q on, each call inserts a new entry rather than reusing one that findMediaStoreUri
     * would find.
     */
    override fun openOutputStream(fileName: String, path: String): OutputStream? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        openMediaStoreOutputStream(fileName, path)
    } else {
        openLegacyOutputStream(fileName, path)
    }

    /**
     * Missing directories are created first. createNewFile leaves an existing file in place, and
     * FileOutputStream then truncates it, so old content is overwritten.
     */
    private fun openLegacyOutputStream(filename: String, subdirectory: String): OutputStream {
        val directory = Environment.getExternalStoragePublicDirectory(subdirectory)
        if (!directory.exists()) {
            directory.mkdirs()
        }

        val file = File(directory, filename)
        file.createNewFile()
        return FileOutputStream(file)
    }

    /**
     * From Q on, the file's MediaStore entry, the one exists and createUri find, is deleted. Any
     * error is logged.
     */
    override fun delete(fileName: String, path: String) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // When no entry is found, nothing is deleted and no error is logged.
                findMediaStoreUri(fileName, path)?.let { contentResolver.delete(it, null, null) }
            } else {
                File(Environment.getExternalStoragePublicDirectory(path), fileName).delete()
            }
        } catch (error: Exception) {
            Logger.log(error)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun openMediaStoreOutputStream(filename: String, subdirectory: String): OutputStream? {
        // The new entry goes into the external Files collection, with DISPLAY_NAME and
        // RELATIVE_PATH taken exactly as passed.
        val values = ContentValues().apply {
            put(MediaStore.Files.FileColumns.DISPLAY_NAME, filename)
            put(MediaStore.Files.FileColumns.RELATIVE_PATH, subdirectory)
        }

        val uri = contentResolver.insert(MediaStore.Files.getContentUri("external"), values)
        return contentResolver.openOutputStream(uri!!)
    }

    private fun findMediaStoreUri(filename: String, subdirectory: String): Uri? {
        val externalUri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(MediaStore.MediaColumns._ID)
        // LIKE makes % and _ in the name act as wildcards, and only the first match is used.
        // MediaStore keeps each entry's RELATIVE_PATH with a trailing slash.
        val selection = "${MediaStore.MediaColumns.DISPLAY_NAME} LIKE ? AND ${MediaStore.MediaColumns.RELATIVE_PATH} = ?"
        // For example, both "Documents/app" and "Documents/app//" become "Documents/app/".
        val selectionArgs = arrayOf(filename, subdirectory.trimEnd('/') + "/")
        contentResolver
            .query(externalUri, projection, selection, selectionArgs, null)
            .use { cursor ->
                if (cursor == null) {
                    return null
                }
                cursor.moveToFirst()
                val column = cursor.getColumnIndex(projection[0])
                val fileId = cursor.getLong(column)
                // The row id is appended to the collection Uri, giving that entry's own item Uri,
                // the collection Uri followed by, say, /42.
                return Uri.parse("$externalUri/$fileId")
            }
    }
}
